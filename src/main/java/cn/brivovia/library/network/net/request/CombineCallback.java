/*
 * Result callback that a SerialCombineRequest hands to the request manager when it sends. It keeps
 * the request that created it, and both the finished and error methods have empty bodies, so
 * neither outcome starts any work here.
 */
package cn.brivovia.library.network.net.request;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

final class CombineCallback implements RequestManager.ResultCallback {
    /**
     * The combined request whose send() built this callback.
     */
    final SerialCombineRequest combineRequest;

    CombineCallback(SerialCombineRequest combineRequest) {
        this.combineRequest = combineRequest;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int what, int arg1, String msg) {
    }
}
