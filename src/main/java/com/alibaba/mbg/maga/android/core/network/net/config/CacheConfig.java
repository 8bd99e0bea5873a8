/*
 * Request cache durations in seconds, from five minutes by default up to one day; for example
 * REQUEST_CACHE_TIME_A_DAY is 60*60*24 = 86400.
 */
package com.alibaba.mbg.maga.android.core.network.net.config;

public class CacheConfig {
    /*默认缓存300s = 5min*/
    public static final int REQUEST_DEFAULT_CACHE_TIME = 300;
    /*游戏攻略缓存时间 1h*/
    public static final int REQUEST_GAME_STRATEGY_CACHE_TIME = 3600;
    /*半小时*/
    public static final int REQUEST_CACHE_TIME_HALF_HOUR = 30 * 60;
    /*一小时*/
    public static final int REQUEST_CACHE_TIME_A_HOUR = 60 * 60;
    /*一天*/
    public static final int REQUEST_CACHE_TIME_A_DAY = 60 * 60 * 24;

}
