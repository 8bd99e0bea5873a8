// Stand-in for the MAGA SDK's NGRetrofit (vendor code not available): turns a service interface
// (@POST path, @Body request, Call<Response> return) into NGCall objects that post the request.
package com.alibaba.mbg.maga.android.core.adapter;

import com.alibaba.mbg.maga.android.core.callback.ResponseCallback;
import com.alibaba.mbg.maga.android.core.http.Call;
import com.alibaba.mbg.maga.android.core.retrofit.http.POST;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Executor;

public final class NGRetrofit {
    /** Each response is handed to these before the caller sees it. */
    public List<ResponseCallback> interceptors;
    final Call.CallFactory callFactory;
    final Executor callbackExecutor;

    public NGRetrofit(Call.CallFactory callFactory, Executor callbackExecutor) {
        this.callFactory = callFactory;
        this.callbackExecutor = callbackExecutor;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                NGMagaHttpCall.ServiceMethod serviceMethod = new NGMagaHttpCall.ServiceMethod(
                        method.getAnnotation(POST.class).value(),
                        (Class<?>) ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0]);
                return new NGCall<Object>(callbackExecutor,
                        new NGMagaHttpCall<Object>(NGRetrofit.this, serviceMethod, args[0]));
            }
        });
    }
}
