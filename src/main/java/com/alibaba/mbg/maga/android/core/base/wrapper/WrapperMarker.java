package com.alibaba.mbg.maga.android.core.base.wrapper;

/**
 * MAGA子系统“标志”接口
 */
public interface WrapperMarker {
}
