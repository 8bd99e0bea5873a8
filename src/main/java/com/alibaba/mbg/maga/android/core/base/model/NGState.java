/*
 * Error state reported by a service, as a code and a message.
 */
package com.alibaba.mbg.maga.android.core.base.model;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;

@ModelRef
/**
 * 返回错误信息
 */
public class NGState {

    public int code;

    public String msg;
}
