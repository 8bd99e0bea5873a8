/*
 * Generic service reply holding the id, code, message and typed result. It also records whether
 * the value came from cache, which gateway answered, and whether that gateway was the backup one.
 */
package com.alibaba.mbg.maga.android.core.base.model;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;

@ModelRef
/**
 * 应答实体类
 * 
 */
public class NGResponse<T> {

    public String id;

    public int code;

    public String message;

    public T result;

    /**
     * 获取值是缓存或网络的标识：true表示缓存 false网络
     */
    public boolean isCached;

    /**
     * 网关名
     */
    public String gateWay;

    /**
     * 标识是否为容灾网关
     */
    public boolean isBackupGateWay;

}
