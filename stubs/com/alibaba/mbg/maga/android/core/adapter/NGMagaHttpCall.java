// Stand-in for the MAGA SDK's HTTP call (vendor code not available): posts the request as a JSON
// envelope to the gateway, maps the reply into the service method's return type with fastjson,
// keeps the page position of paged requests and answers from a memory cache while it is valid.
package com.alibaba.mbg.maga.android.core.adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.ConnectRequestHolder;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.MagaRequestParams;
import com.alibaba.mbg.maga.android.core.base.MagaCore;
import com.alibaba.mbg.maga.android.core.base.model.NGRequest;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.base.model.NGState;
import com.alibaba.mbg.maga.android.core.base.model.page.PageStrategy;
import com.alibaba.mbg.maga.android.core.base.model.page.cursor.CursorPageRequest;
import com.alibaba.mbg.maga.android.core.base.model.page.cursor.CursorPageStrategy;
import com.alibaba.mbg.maga.android.core.base.model.page.index.IndexPageRequest;
import com.alibaba.mbg.maga.android.core.base.model.page.index.IndexPageStrategy;
import com.alibaba.mbg.maga.android.core.callback.ResponseCallback;
import com.alibaba.mbg.maga.android.core.network.datadroid.cache.CacheEntry;
import com.alibaba.mbg.maga.android.core.network.datadroid.cache.CacheStore;
import com.alibaba.mbg.maga.android.core.network.net.Request;
import com.alibaba.mbg.maga.android.core.network.net.Response;
import com.alibaba.mbg.maga.android.core.network.net.coder.Coder;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.alibaba.mbg.maga.android.core.retrofit.NGCallResult;

import java.io.IOException;
import java.net.ConnectException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NGMagaHttpCall<T> implements Call<T> {

    /** Decides whether a cached reply may answer the call. */
    public interface CacheControlCallback {
        /** Never answers from the cache. */
        CacheControlCallback FORCE_NET = new CacheControlCallback() {
            @Override
            public boolean useCache(CacheEntry entry) {
                return false;
            }
        };

        boolean useCache(CacheEntry entry);
    }

    /** The path and return type of one service interface method. */
    public static final class ServiceMethod {
        public final String path;
        public final java.util.function.Supplier<Class<?>> returnTypeProvider;

        ServiceMethod(String path, final Class<?> returnType) {
            this.path = path;
            this.returnTypeProvider = new java.util.function.Supplier<Class<?>>() {
                @Override
                public Class<?> get() {
                    return returnType;
                }
            };
        }
    }

    private static final int EXECUTE = 0, REFRESH = 1, NEXT_PAGE = 2, CURRENT_PAGE = 3, PRE_PAGE = 4;
    private static final CacheStore cache = new CacheStore(1, null);
    /** Field access by reflection: the generated readers cannot set a result declared as a type variable. */
    private static final ParserConfig parserConfig = new ParserConfig();

    static {
        parserConfig.setAsmEnable(false);
    }
    private static final ExecutorService executor = Executors.newCachedThreadPool(new java.util.concurrent.ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "maga-call");
            thread.setDaemon(true);
            return thread;
        }
    });

    public final ServiceMethod serviceMethod;
    private final NGRetrofit retrofit;
    private final NGRequest request;
    private final String path;
    private final PageStrategy pageStrategy;
    private int cacheTime;
    private CacheControlCallback cacheControl;

    NGMagaHttpCall(NGRetrofit retrofit, ServiceMethod serviceMethod, Object body) {
        this.retrofit = retrofit;
        this.serviceMethod = serviceMethod;
        if (body instanceof MagaRequestParams) {
            // the generic post carries its own API path
            request = ((MagaRequestParams) body).request;
            path = ((MagaRequestParams) body).requestPath;
        } else {
            request = body instanceof ConnectRequestHolder ? ((ConnectRequestHolder) body).connectRequest : (NGRequest) body;
            path = serviceMethod.path;
        }
        Object data = request.data;
        pageStrategy = data instanceof IndexPageRequest ? new IndexPageStrategy()
                : data instanceof CursorPageRequest ? new CursorPageStrategy() : null;
        if (pageStrategy != null) {
            pageStrategy.loadFromRequest(request);
        }
    }

    /** Seconds a reply stays in the cache; 0 (the default) keeps none. */
    public void cacheTime(int time) {
        cacheTime = time;
    }

    public void cacheControl(CacheControlCallback callback) {
        cacheControl = callback;
    }

    @Override
    public NGCallResult execute() throws IOException {
        return fetch(true);
    }

    NGCallResult refresh() throws IOException {
        if (pageStrategy != null) {
            pageStrategy.reset(request);
        }
        return fetch(false);
    }

    NGCallResult nextPage() throws IOException {
        return pageStrategy != null && pageStrategy.toNextPage(request) ? fetch(true) : null;
    }

    NGCallResult currentPage() throws IOException {
        return fetch(true);
    }

    NGCallResult prePage() throws IOException {
        if (pageStrategy != null) {
            pageStrategy.toPrevPage(request);
        }
        return fetch(true);
    }

    boolean hasNext() {
        return pageStrategy != null && pageStrategy.hasMore();
    }

    private NGCallResult fetch(boolean mayUseCache) throws IOException {
        String key = request.toString();
        CacheEntry entry = cache.getMemory(key, 0);
        if (mayUseCache && entry != null && (cacheControl != null ? cacheControl.useCache(entry)
                : entry.expireTime > System.currentTimeMillis())) {
            return result(entry.value, true);
        }
        Request httpRequest = new Request.Builder()
                .method("POST")
                .url(MagaCore.INSTANCE.host + path)
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("Accept-Encoding", "gzip")
                .body(JSON.toJSONString(request).getBytes("UTF-8"))
                .compressType(Coder.CompressionType.GZIP)
                .connectTimeout(10000)
                .readTimeout(15000)
                .build();
        Response response = retrofit.callFactory.newCall(httpRequest).execute();
        if (response.code() != 200) {
            throw new IOException("HTTP " + response.code() + " for " + path);
        }
        String json = new String(response.bytes(), "UTF-8");
        NGCallResult result = result(json, false);
        if (cacheTime > 0 && ((NGResponse) result.body).code == 200) {
            cache.putMemory(key, json, System.currentTimeMillis() + cacheTime * 1000L, 0);
        }
        return result;
    }

    private NGCallResult result(String json, boolean cached) {
        NGResponse body = (NGResponse) JSON.parseObject(json, serviceMethod.returnTypeProvider.get(), parserConfig);
        NGCallResult result = new NGCallResult(body, cached);
        if (pageStrategy != null) {
            pageStrategy.updateFromResponse(result);
        }
        if (retrofit.interceptors != null) {
            for (ResponseCallback interceptor : retrofit.interceptors) {
                interceptor.onResponse(body);
            }
        }
        return result;
    }

    void asynExecute(NGCallback<T> callback, boolean onUI, Executor callbackExecutor) {
        async(EXECUTE, callback, callbackExecutor != null ? callbackExecutor : onUI ? retrofit.callbackExecutor : null);
    }

    void asynRefresh(NGCallback<T> callback, boolean onUI) {
        async(REFRESH, callback, onUI ? retrofit.callbackExecutor : null);
    }

    void asynNextPage(NGCallback<T> callback, boolean onUI) {
        async(NEXT_PAGE, callback, onUI ? retrofit.callbackExecutor : null);
    }

    void asynCurrentPage(NGCallback<T> callback, boolean onUI) {
        async(CURRENT_PAGE, callback, onUI ? retrofit.callbackExecutor : null);
    }

    void asynPrePage(NGCallback<T> callback, boolean onUI) {
        async(PRE_PAGE, callback, onUI ? retrofit.callbackExecutor : null);
    }

    private NGCallResult perform(int kind) throws IOException {
        switch (kind) {
            case REFRESH:
                return refresh();
            case NEXT_PAGE:
                return nextPage();
            case CURRENT_PAGE:
                return currentPage();
            case PRE_PAGE:
                return prePage();
            default:
                return execute();
        }
    }

    /** Runs the work off the calling thread and reports on the given executor, or on the worker. */
    private void async(final int kind, final NGCallback<T> callback, final Executor target) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final NGState state = new NGState();
                NGResponse body = null;
                try {
                    NGCallResult result = perform(kind);
                    if (result == null) {
                        state.code = 6000000;
                        state.msg = "no page to load";
                    } else {
                        body = (NGResponse) result.body;
                        body.isCached |= result.cached;
                        state.code = body.code;
                        state.msg = body.message;
                    }
                } catch (ConnectException e) {
                    state.code = 6000003;
                    state.msg = e.getMessage();
                } catch (Exception e) {
                    state.code = 6000000;
                    state.msg = e.getMessage();
                }
                final NGResponse response = state.code == 200 ? body : null;
                Runnable report = new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        if (response != null) {
                            callback.onResponse(NGMagaHttpCall.this, (T) response);
                        } else {
                            callback.onFailure(NGMagaHttpCall.this, state);
                        }
                    }
                };
                if (target != null) {
                    target.execute(report);
                } else {
                    report.run();
                }
            }
        });
    }
}
