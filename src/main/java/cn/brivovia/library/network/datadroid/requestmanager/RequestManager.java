/*
 * Runs a request on the TaskExecutor. It first checks the in-memory cache, then executes the
 * operation, retrying on connection failures, and caches the result. Results and errors both reach
 * the callback through TaskExecutor.post, and exceptions are sorted into three error types. The
 * single instance owns the memory cache, so every caller shares cached results keyed by
 * Request.getCacheKey. readCache and writeCache apply the same rules on memoryCacheEnabled and
 * cacheTime, so only requests that can be read from the cache are written to it.
 */
package cn.brivovia.library.network.datadroid.requestmanager;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.datadroid.cache.LruDataCache;
import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.service.RequestService;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.task.TaskExecutor;

/**
 * Runs requests off the UI thread and hands each result to its callback on the UI thread. A
 * request sent on its own is served by the operation registered for its type; a task serves its
 * own request.
 */
public final class RequestManager {

    /**
     * Error types passed to onRequestError: a DataException gives 1, a DataError gives 2, and a
     * WrappedException or RuntimeException gives 3 with code -1.
     */
    public static final int ERROR_TYPE_DATA = 1;
    public static final int ERROR_TYPE_SERVER = 2;
    public static final int ERROR_TYPE_CUSTOM = 3;

    public interface ResultCallback {
        void onRequestFinished(Request request, Bundle resultData);

        void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message);
    }

    private static RequestManager instance;

    private final LruDataCache<String, Bundle> memoryCache = new LruDataCache<>();

    /**
     * synchronized so two threads calling first cannot each create an instance with its own memory
     * cache.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void sendRequest(Request request, ResultCallback callback) {
        try {
            // An unregistered type, or an operation that can't be created, fails here before
            // anything runs on the executor, and reaches the callback as a custom error with code
            // -1.
            sendRequest(request, RequestService.getOperation(request.getRequestType()), callback);
        } catch (WrappedException e) {
            deliverError(request, callback, -1, ERROR_TYPE_CUSTOM, e.getMessage());
        }
    }

    public void sendRequest(NetworkRequestTask task, ResultCallback callback) {
        // The task sends its own request, so neither the memory cache nor the retry loop here is
        // used.
        task.request(callback);
    }

    public void sendRequest(final Request request, final RequestService.Operation operation, final ResultCallback callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A cached result skips the operation entirely; readCache decides when an entry
                // counts.
                Bundle cached = readCache(request);
                if (cached != null) {
                    deliverResult(request, callback, cached);
                    return;
                }
                Context context = EventCenter.getInstance().getEnvironment().getApplicationContext();
                // retryTime is how many more times a request that failed to connect is sent
                for (int attempt = 0; ; attempt++) {
                    try {
                        Bundle result = operation.execute(context, request);
                        // Caching comes before delivery, and a forced request also writes its
                        // fresh result, so later unforced requests can read it.
                        writeCache(request, result);
                        deliverResult(request, callback, result);
                        return;
                    } catch (DataException e) {
                        // Only a DataException with a cause is retried. With retryTime 2, attempts
                        // 0 and 1 continue and attempt 2 reports the error, so the operation runs
                        // at most three times; a DataException without a cause is reported at
                        // once.
                        if (e.getCause() != null && attempt < request.getRetryTime()) {
                            continue;
                        }
                        StatLog.warn(e);
                        deliverError(request, callback, e.errorCode, ERROR_TYPE_DATA, e.getMessage());
                    } catch (DataError e) {
                        StatLog.warn(e);
                        deliverError(request, callback, e.errorCode, ERROR_TYPE_SERVER, e.getMessage());
                    } catch (WrappedException | RuntimeException e) {
                        StatLog.warn(e);
                        deliverError(request, callback, -1, ERROR_TYPE_CUSTOM, e.getMessage());
                    }
                    // Every catch branch ends here, so only the continue above repeats the loop.
                    return;
                }
            }
        });
    }

    private Bundle readCache(Request request) {
        // A forced request, a disabled memory cache or a cache time of 0 or less skips reading; a
        // forced request still writes its result afterwards.
        if (request.isForceRequestEnabled() || !request.isMemoryCacheEnabled() || request.getCacheTime() <= 0) {
            return null;
        }
        LruDataCache<String, Bundle>.CacheEntry entry = memoryCache.map.get(request.getCacheKey());
        // The age is compared in milliseconds, and 1000L keeps a large cacheTime from overflowing
        // int. With cacheTime 60, an entry 61 seconds old gives 61000 > 60000 and is fetched
        // again, while one exactly 60 seconds old is still used.
        if (entry == null || System.currentTimeMillis() - entry.timestamp > request.getCacheTime() * 1000L) {
            return null;
        }
        return entry.value;
    }

    private void writeCache(Request request, Bundle result) {
        // A null result is not cached, so readCache never returns a cached null.
        if (result != null && request.isMemoryCacheEnabled() && request.getCacheTime() > 0) {
            memoryCache.map.put(request.getCacheKey(), memoryCache.new CacheEntry(result, System.currentTimeMillis()));
        }
    }

    private static void deliverResult(final Request request, final ResultCallback callback, final Bundle result) {
        // With no callback the request still runs and its result is still cached; only delivery is
        // skipped.
        if (callback == null) {
            return;
        }
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                callback.onRequestFinished(request, result);
            }
        });
    }

    private static void deliverError(final Request request, final ResultCallback callback, final int errorCode,
                                     final int errorType, final String message) {
        if (callback == null) {
            return;
        }
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                // The error callback always gets a new empty Bundle, never data from the
                // operation.
                callback.onRequestError(request, new Bundle(), errorCode, errorType, message);
            }
        });
    }
}
