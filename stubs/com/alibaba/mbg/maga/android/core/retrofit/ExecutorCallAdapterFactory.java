// Stand-in for the MAGA SDK's executor call adapter (vendor code not available): wraps a call and
// keeps the executor its callbacks are delivered on.
package com.alibaba.mbg.maga.android.core.retrofit;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapterFactory {

    public static class ExecutorCallbackCall<T> implements Call<T> {
        protected final Executor callbackExecutor;
        protected final Call<T> delegate;

        public ExecutorCallbackCall(Executor callbackExecutor, Call<T> delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        @Override
        public NGCallResult execute() throws IOException {
            return delegate.execute();
        }
    }
}
