package com.alibaba.mbg.maga.android.core.base.wrapper;

import java.util.HashMap;

/**
 * 统计信息接口
 * 
 */
public interface IMagaStatHelper {

    /**
     * 统计某事件
     * 
     * @param page 标识事件发生的页面
     * @param arg1 事件唯一识别名称
     * @param obj  事件参数对象
     */
    public void statEv(String page, String arg1, HashMap<String, String> obj);
}
