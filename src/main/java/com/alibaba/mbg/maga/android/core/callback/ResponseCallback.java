/*
 * Callback that receives a finished request's result as an untyped NGResponse.
 */
package com.alibaba.mbg.maga.android.core.callback;

import com.alibaba.mbg.maga.android.core.base.model.NGResponse;

/**
 * 返回结果callback
 */
public interface ResponseCallback {
    void onResponse(NGResponse response);
}
