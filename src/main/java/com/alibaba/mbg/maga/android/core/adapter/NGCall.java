/*
 * Wraps a delegate call so that its synchronous and paged requests hand back a response object
 * instead of throwing an I/O error. Each synchronous method runs one delegate request and copies a
 * true cached flag onto the NGResponse body. On failure it uses reflection to build an empty
 * instance of the service method's return type, carrying an error code and the exception message.
 * The asynchronous methods, cacheTime, cacheControl and hasNext just forward to the delegate.
 * Every method except syncWeex and synExec casts the delegate to NGMagaHttpCall, and those two do
 * too on their failure paths, so the delegate must be of that type.
 */
package com.alibaba.mbg.maga.android.core.adapter;

import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.ExecutorCallAdapterFactory;
import com.alibaba.mbg.maga.android.core.retrofit.NGCallResult;

import java.io.IOException;
import java.net.ConnectException;
import java.util.concurrent.Executor;

/**
 * Reaches the NGMagaHttpCall operations through the inherited delegate field. T is expected to be
 * an NGResponse subtype, because results are cast to NGResponse to set isCached, code and message.
 */
public class NGCall<T> extends ExecutorCallAdapterFactory.ExecutorCallbackCall<T> {
    /**
     * Package-private, so instances are created inside this adapter package; the executor and the
     * wrapped call go straight to the superclass.
     */
    NGCall(Executor callbackExecutor, Call<T> delegate) {
        super(callbackExecutor, delegate);
    }

    /**
     * 设置缓存有效期
     *
     * @param time
     */
    public void cacheTime(int time) {
        ((NGMagaHttpCall) delegate).cacheTime(time);
    }

    /**
     * 可由用户控制缓存有效期
     *
     * @param callback
     */
    public void cacheControl(NGMagaHttpCall.CacheControlCallback callback) {
        ((NGMagaHttpCall) delegate).cacheControl(callback);
    }

    /**
     * Runs the same blocking request as synExec, but returns the result serialized to JSON with
     * fastjson, so a failure comes back as a serialized error object rather than an exception. A
     * null result from execute returns null at once, without serializing anything.
     */
    public String syncWeex() {
        T ret = null;
        boolean cached = false;
        try {
            // The handlers below go from narrow to broad. ConnectException must stay first because
            // it is a subclass of IOException, and Java rejects a catch that an earlier, broader
            // catch makes unreachable.
            NGCallResult response = delegate.execute();
            if (response == null) return null;
            cached = response.cached;
            ret = (T) response.body;
            // isCached is written only when the result was cached, so for a fresh response the
            // body keeps whatever value it already had.
            if (cached) {
                ((NGResponse) ret).isCached = cached;
            }
        } catch (ConnectException connectException) {
            android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(connectException));
            try {
                // Builds an empty instance of the declared return type by reflection, which needs
                // an accessible no-argument constructor. If that fails, the exception is only
                // logged and ret stays null, so null is what gets serialized. A connection failure
                // gets code 6000003, while the other handlers use 6000000.
                ret = ((Class<T>) ((NGMagaHttpCall) delegate).serviceMethod.returnTypeProvider.get()).newInstance();
                ((NGResponse) ret).isCached = cached;
                ((NGResponse) ret).code = 6000003;
                ((NGResponse) ret).message = connectException.getMessage();
            } catch (InstantiationException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            } catch (IllegalAccessException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            }
        } catch (IOException e) {
            android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(e));
            try {
                // Same fallback for any other I/O failure, tagged with code 6000000 and the
                // exception's message.
                ret = ((Class<T>) ((NGMagaHttpCall) delegate).serviceMethod.returnTypeProvider.get()).newInstance();
                ((NGResponse) ret).isCached = cached;
                ((NGResponse) ret).code = 6000000;
                ((NGResponse) ret).message = e.getMessage();
            } catch (InstantiationException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            } catch (IllegalAccessException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            }
        } catch (Exception e) {
            android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(e));
            try {
                // Catches everything else, including runtime exceptions, and maps it to the same
                // 6000000 code used for a general I/O error.
                ret = ((Class<T>) ((NGMagaHttpCall) delegate).serviceMethod.returnTypeProvider.get()).newInstance();
                ((NGResponse) ret).isCached = cached;
                ((NGResponse) ret).code = 6000000;
                ((NGResponse) ret).message = e.getMessage();
            } catch (InstantiationException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            } catch (IllegalAccessException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            }
        }

        // 将结果转换为字符串
        return com.alibaba.fastjson.JSON.toJSONString(ret);
    }

    /**
     * 业务需要同步执行网络请求，使用这个接口。该接口运行于android工作线程，禁止在UI线程调用
     *
     * @return
     */
    public T synExec() {
        // Unlike syncWeex, a null result from execute is not an early return: ret simply stays
        // null and is returned, so callers must handle null as well as an error-coded response.
        T ret = null;
        boolean cached = false;
        try {
            // Error handling mirrors syncWeex: a ConnectException gives code 6000003, and any
            // other IOException or Exception gives 6000000, each on a freshly reflected instance.
            NGCallResult response = delegate.execute();
            if (response != null) {
                cached = response.cached;
                ret = (T) response.body;
                // A false flag is never copied, so an uncached body keeps its own isCached value.
                if (cached) {
                    ((NGResponse) ret).isCached = cached;
                }
            }
        } catch (ConnectException connectException) {
            android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(connectException));
            try {
                // When execute throws, cached has not been assigned yet and is still false, so the
                // error object reports isCached false.
                ret = ((Class<T>) ((NGMagaHttpCall) delegate).serviceMethod.returnTypeProvider.get()).newInstance();
                ((NGResponse) ret).isCached = cached;
                ((NGResponse) ret).code = 6000003;
                ((NGResponse) ret).message = connectException.getMessage();
            } catch (InstantiationException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            } catch (IllegalAccessException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            }
        } catch (IOException e) {
            android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(e));
            try {
                ret = ((Class<T>) ((NGMagaHttpCall) delegate).serviceMethod.returnTypeProvider.get()).newInstance();
                ((NGResponse) ret).isCached = cached;
                ((NGResponse) ret).code = 6000000;
                ((NGResponse) ret).message = e.getMessage();
            } catch (InstantiationException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            } catch (IllegalAccessException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            }
        } catch (Exception e) {
            android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(e));
            try {
                ret = ((Class<T>) ((NGMagaHttpCall) delegate).serviceMethod.returnTypeProvider.get()).newInstance();
                ((NGResponse) ret).isCached = cached;
                ((NGResponse) ret).code = 6000000;
                ((NGResponse) ret).message = e.getMessage();
            } catch (InstantiationException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            } catch (IllegalAccessException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            }
        }
        // This is the body, an error instance, or null when execute returned null or reflection
        // failed.
        return ret;
    }

    /**
     * 业务需要异步执行网络请求，使用这个接口
     *
     * @param callback
     */
    public void asynExec(NGCallback<T> callback) {
        ((NGMagaHttpCall) delegate).asynExecute(callback, false, null);
    }

    /**
     * 业务需要异步执行网络请求，使用这个接口。该callback在主线程中回调，业务可直接操作UI
     *
     * @param callback
     */
    public void asynExecCallbackOnUI(NGCallback<T> callback) {
        ((NGMagaHttpCall) delegate).asynExecute(callback, true, null);
    }

    /**
     * 下拉刷新的请求，同步接口，返回结果用户自行处理，该接口运行于android工作线程，禁止在UI线程调用
     *
     * @return
     */
    public T synRefresh() {
        // The paged variants differ from synExec in two ways. They catch only ConnectException and
        // IOException, so an unchecked exception from the delegate reaches the caller. Their error
        // objects never have isCached set by this code.
        T ret = null;
        try {
            // refresh returns the same NGCallResult shape as execute, so cached and body are read
            // the same way.
            NGCallResult response = ((NGMagaHttpCall) delegate).refresh();
            if (response != null) {
                // cached is local to the success branch here, because the error handlers below do
                // not touch isCached.
                boolean cached = response.cached;
                ret = (T) response.body;
                if (cached) {
                    ((NGResponse) ret).isCached = cached;
                }
            }
        } catch (ConnectException connectException) {
            android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(connectException));
            try {
                // Same reflective fallback as synExec. If instantiation fails, null is returned.
                ret = ((Class<T>) ((NGMagaHttpCall) delegate).serviceMethod.returnTypeProvider.get()).newInstance();
                ((NGResponse) ret).code = 6000003;
                ((NGResponse) ret).message = connectException.getMessage();
            } catch (InstantiationException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            } catch (IllegalAccessException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            }
        } catch (IOException e) {
            android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(e));
            try {
                ret = ((Class<T>) ((NGMagaHttpCall) delegate).serviceMethod.returnTypeProvider.get()).newInstance();
                ((NGResponse) ret).code = 6000000;
                ((NGResponse) ret).message = e.getMessage();
            } catch (InstantiationException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            } catch (IllegalAccessException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            }
        }
        return ret;
    }

    /**
     * 下一页的请求，同步接口，返回结果用户自行处理，该接口运行于android工作线程，禁止在UI线程调用
     *
     * @return
     */
    public T synNextPage() {
        // Same structure as synRefresh but driven by the delegate's nextPage; hasNext asks the
        // delegate whether a further page is available.
        T ret = null;
        try {
            // A null result skips the copy, and the method returns null.
            NGCallResult response = ((NGMagaHttpCall) delegate).nextPage();
            if (response != null) {
                boolean cached = response.cached;
                ret = (T) response.body;
                if (cached) {
                    ((NGResponse) ret).isCached = cached;
                }
            }
        } catch (ConnectException connectException) {
            android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(connectException));
            try {
                ret = ((Class<T>) ((NGMagaHttpCall) delegate).serviceMethod.returnTypeProvider.get()).newInstance();
                ((NGResponse) ret).code = 6000003;
                ((NGResponse) ret).message = connectException.getMessage();
            } catch (InstantiationException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            } catch (IllegalAccessException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            }
        } catch (IOException e) {
            android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(e));
            try {
                ret = ((Class<T>) ((NGMagaHttpCall) delegate).serviceMethod.returnTypeProvider.get()).newInstance();
                ((NGResponse) ret).code = 6000000;
                ((NGResponse) ret).message = e.getMessage();
            } catch (InstantiationException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            } catch (IllegalAccessException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            }
        }
        return ret;
    }

    /**
     * 当前页的请求，同步接口，返回结果用户自行处理，该接口运行于android工作线程，禁止在UI线程调用
     *
     * @return
     */
    public T synCurrentPage() {
        // Same as synRefresh, but the request goes through currentPage.
        T ret = null;
        try {
            NGCallResult response = ((NGMagaHttpCall) delegate).currentPage();
            if (response != null) {
                boolean cached = response.cached;
                ret = (T) response.body;
                if (cached) {
                    ((NGResponse) ret).isCached = cached;
                }
            }
        } catch (ConnectException connectException) {
            android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(connectException));
            try {
                ret = ((Class<T>) ((NGMagaHttpCall) delegate).serviceMethod.returnTypeProvider.get()).newInstance();
                ((NGResponse) ret).code = 6000003;
                ((NGResponse) ret).message = connectException.getMessage();
            } catch (InstantiationException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            } catch (IllegalAccessException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            }
        } catch (IOException e) {
            android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(e));
            try {
                // Any IOException other than ConnectException ends up here with code 6000000.
                ret = ((Class<T>) ((NGMagaHttpCall) delegate).serviceMethod.returnTypeProvider.get()).newInstance();
                ((NGResponse) ret).code = 6000000;
                ((NGResponse) ret).message = e.getMessage();
            } catch (InstantiationException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            } catch (IllegalAccessException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            }
        }
        return ret;
    }

    /**
     * 上一页的请求，同步接口，返回结果用户自行处理，该接口运行于android工作线程，禁止在UI线程调用
     *
     * @return
     */
    public T synPrePage() {
        // Takes body directly from prePage, without the null check and isCached copying that the
        // other paged methods perform.
        T ret = null;
        try {
            ret = (T) ((NGMagaHttpCall) delegate).prePage().body;
        } catch (ConnectException connectException) {
            android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(connectException));
            try {
                // On a connection failure the returned object is a reflected blank instance, with
                // code 6000003 and the exception message.
                ret = ((Class<T>) ((NGMagaHttpCall) delegate).serviceMethod.returnTypeProvider.get()).newInstance();
                ((NGResponse) ret).code = 6000003;
                ((NGResponse) ret).message = connectException.getMessage();
            } catch (InstantiationException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            } catch (IllegalAccessException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            }
        } catch (IOException e) {
            android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(e));
            try {
                ret = ((Class<T>) ((NGMagaHttpCall) delegate).serviceMethod.returnTypeProvider.get()).newInstance();
                ((NGResponse) ret).code = 6000000;
                ((NGResponse) ret).message = e.getMessage();
            } catch (InstantiationException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            } catch (IllegalAccessException ee) {
                android.util.Log.e("MagaManager", android.util.Log.getStackTraceString(ee));
            }
        }
        return ret;
    }

    /**
     * 是否有下一页
     *
     * @return
     */
    public boolean hasNext() {
        // The answer comes entirely from the delegate; this class keeps no paging state of its
        // own.
        return ((NGMagaHttpCall) delegate).hasNext();
    }

    /**
     * 下拉刷新的请求，异步接口，返回结果用户自行处理
     *
     * @param callback
     */
    public void asynRefresh(NGCallback<T> callback) {
        ((NGMagaHttpCall) delegate).asynRefresh(callback, false);
    }

    /**
     * 下一页的请求，异步接口，返回结果用户自行处理
     *
     * @param callback
     */
    public void asynNextPage(NGCallback<T> callback) {
        ((NGMagaHttpCall) delegate).asynNextPage(callback, false);
    }

    /**
     * 当前页的请求，异步接口，返回结果用户自行处理
     *
     * @param callback
     */
    public void asynCurrentPage(NGCallback<T> callback) {
        ((NGMagaHttpCall) delegate).asynCurrentPage(callback, false);
    }

    /**
     * 上一页的请求，异步接口，返回结果用户自行处理
     *
     * @param callback
     */
    public void asynPrePage(NGCallback<T> callback) {
        ((NGMagaHttpCall) delegate).asynPrePage(callback, false);
    }

    /**
     * 下拉刷新的请求，异步接口，返回结果用户自行处理，该callback运行于主线程，在callback中更新UI
     *
     * @param callback
     */
    public void asynRefreshCallbackOnUI(NGCallback<T> callback) {
        ((NGMagaHttpCall) delegate).asynRefresh(callback, true);
    }

    /**
     * 下一页的请求，异步接口，返回结果用户自行处理，该callback运行于主线程，在callback中更新UI
     *
     * @param callback
     */
    public void asynNextPageCallbackOnUI(NGCallback<T> callback) {
        ((NGMagaHttpCall) delegate).asynNextPage(callback, true);
    }

    /**
     * 当前页的请求，异步接口，返回结果用户自行处理，该callback运行于主线程，在callback中更新UI
     *
     * @param callback
     */
    public void asynCurrentPageCallbackOnUI(NGCallback<T> callback) {
        ((NGMagaHttpCall) delegate).asynCurrentPage(callback, true);
    }

    /**
     * 上一页的请求，异步接口，返回结果用户自行处理，该callback运行于主线程，在callback中更新UI
     *
     * @param callback
     */
    public void asynPrePageCallbackOnUI(NGCallback<T> callback) {
        ((NGMagaHttpCall) delegate).asynPrePage(callback, true);
    }
}
