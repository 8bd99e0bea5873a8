package com.alibaba.mbg.maga.android.core.network.net;

/**
 * Passed to INet.performRequest(Request, ICallback); onFailure receives the exception and
 * onResponse the Response.
 */
public interface ICallback {

    void onFailure(Exception e);

    /**
     * Called when a {@link Response} was received.
     *
     * @param response the HTTP {@link Response}.
     */
    void onResponse(Response response);
}
