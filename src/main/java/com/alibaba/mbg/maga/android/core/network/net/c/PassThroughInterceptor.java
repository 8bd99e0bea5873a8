/*
 * Supplies the default ConnectionInterceptor, which returns the connection it receives unchanged;
 * applyInterceptor routes every connection through a private static instance of it, so callers
 * always get their own connection back.
 */
package com.alibaba.mbg.maga.android.core.network.net.c;

import java.net.HttpURLConnection;

/**
 * Default interceptor implementation.
 */
public final class PassThroughInterceptor implements ConnectionInterceptor {

    @Override
    public HttpURLConnection intercept(final HttpURLConnection connection) {
        return connection;
    }

    private static ConnectionInterceptor defaultInterceptor = new PassThroughInterceptor();

    /**
     * Apply interceptor on connection.
     */
    public static HttpURLConnection applyInterceptor(HttpURLConnection httpUrlConnection) {
        return defaultInterceptor.intercept(httpUrlConnection);
    }
}
