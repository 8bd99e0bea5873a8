/*
 * Model for the list of gateway addresses that a service response reports as usable.
 */
package com.alibaba.mbg.maga.android.core.base.model;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;

import java.util.ArrayList;
import java.util.List;

@ModelRef
/**
 * 服务返回网关
 */
public class MAGAGateWay {

    /**
     * 可使用的网关地址
     */
    public List<String> gateways = new ArrayList<String>();

}
