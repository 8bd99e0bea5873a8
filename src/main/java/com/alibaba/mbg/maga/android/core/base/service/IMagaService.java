package com.alibaba.mbg.maga.android.core.base.service;

import android.os.Handler;

import com.alibaba.mbg.maga.android.core.adapter.NGRetrofit;
import com.alibaba.mbg.maga.android.core.http.Call;

import java.util.HashMap;
import java.util.List;

/**
 * MAGA服务interface
 * 
 */
public interface IMagaService {

    /**
     * 获取服务Handler
     * 
     * @return Handler
     */
    Handler getServiceHandler();

    /**
     * 获取实例化的NGRetrofit
     * 
     * @return NGRetrofit
     */
    NGRetrofit getServiceRetrofit();

    /**
     * 创建CallFactory
     * 
     * @return CallFactory
     */
    Call.CallFactory createCallFactory();

    /**
     * 默认domian信息出现变更
     * 
     * @param sdParams 默认domian参数
     */
    void onDmPramatersChanged(HashMap<String, String> sdParams);

    /**
     * DNS查询结果通知
     * 
     * @param domains 查询dns返回可访问的domian
     */
    void onDnsQuery(List<String> domains);

    /**
     * 刷新vid
     * 
     * @param vid 要刷新的vid
     */
    void refreshVid(String vid);

    /**
     * 获取该子域名对应的vid
     * 
     * @param dmname 子域名
     * @return 返回的vid
     */
    String getVid(String dmname);
}
