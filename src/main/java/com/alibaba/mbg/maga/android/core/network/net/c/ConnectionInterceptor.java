package com.alibaba.mbg.maga.android.core.network.net.c;

import java.net.HttpURLConnection;

/**
 * Implementations may return another connection, so callers must use the returned one.
 */
public interface ConnectionInterceptor {
    /**
     * Intercepts a connection and returns the connection to use.
     */
    HttpURLConnection intercept(HttpURLConnection connection);
}
