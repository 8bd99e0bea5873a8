/*
 * Pairs a cached string value with its expiry time and a source tag; type stays -1 unless the
 * three-argument constructor sets it, for example to CACHE_FROM_MEMORY or CACHE_FROM_DATABASE.
 */
package com.alibaba.mbg.maga.android.core.network.datadroid.cache;

public class CacheEntry {
    public static final int CACHE_FROM_MEMORY = 0;
    public static final int CACHE_FROM_DATABASE = 1;

    public int type = -1;
    public String value;
    public long expireTime;

    public CacheEntry(String value, long expireTime) {
        this.value = value;
        this.expireTime = expireTime;
    }

    public CacheEntry(String value, long expireTime, int type) {
        this.value = value;
        this.expireTime = expireTime;
        this.type = type;
    }
}
