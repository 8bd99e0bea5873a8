/*
 * Declares request execution in two forms: callback-driven, or returning the Response directly.
 */
package com.alibaba.mbg.maga.android.core.network.net;

public interface INet {

    void performRequest(Request request, ICallback callback);

    Response performRequest(Request request);
}
