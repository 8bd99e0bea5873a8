/*
 * Enum singleton that, on first use, captures the service's retrofit and main-thread handler and
 * lets callers append response interceptors to that retrofit.
 */
package com.alibaba.mbg.maga.android.core.base.service;

import android.os.Handler;

import com.alibaba.mbg.maga.android.core.adapter.NGRetrofit;
import com.alibaba.mbg.maga.android.core.base.MagaCore;
import com.alibaba.mbg.maga.android.core.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public enum NGService {
    INSTANCE;

    public NGRetrofit retrofit;
    public Handler mainThreadHandler;

    private NGService() {
        // Runs once, when the enum is first initialized, so MagaCore.INSTANCE.magaService must
        // already be set by then; later changes to it are not seen here.
        this.retrofit = MagaCore.INSTANCE.magaService.getServiceRetrofit();
        this.mainThreadHandler = MagaCore.INSTANCE.magaService.getServiceHandler();
    }

    /**
     * 添加拦截器
     * 
     * @param interceptor 拦截器
     */
    public synchronized final void addInterceptor(ResponseCallback interceptor) {
        // Synchronized on the singleton so concurrent adds do not interleave. A null list is
        // replaced by a new one that is assigned back to retrofit, and duplicates are appended
        // again.
        List<ResponseCallback> interceptors = retrofit.interceptors;
        if (null == interceptors) {
            interceptors = new ArrayList<ResponseCallback>();
        }
        interceptors.add(interceptor);
        retrofit.interceptors = interceptors;
    }
}
