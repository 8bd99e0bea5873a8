/*
 * Gives each operation its own Request: getRequest creates it on first use with type 0, lets the
 * subclass fill it in configRequest, and then reuses it. request() sends that Request through
 * RequestManager, with this task as the operation. The ResponseListener form adapts the manager's
 * callback to two methods.
 */
package cn.brivovia.library.network.net.request;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.operation.BaseOperation;

/**
 * An API call that carries its own request: subclasses set the path, parameters and cache rules
 * in configRequest, send it in execute and read the reply in parseResult.
 */
public abstract class NetworkRequestTask extends BaseOperation {

    public interface ResponseListener {
        void onSuccess(Request request, Bundle result);

        void onError(Request request, long code, int type, String message);
    }

    /**
     * Created once by getRequest; every later call returns the same object, so changes made to it
     * after the first call stay.
     */
    private Request request;

    protected void configRequest(Request request) {
    }

    public final Request getRequest() {
        if (request == null) {
            request = new Request(0);
            // configRequest runs only on this first call, so any subclass fields it reads must be
            // set before then.
            configRequest(request);
        }
        return request;
    }

    public void request(RequestManager.ResultCallback callback) {
        RequestManager.getInstance().sendRequest(getRequest(), this, callback);
    }

    public final void request(final ResponseListener listener) {
        request(new RequestManager.ResultCallback() {
            @Override
            public void onRequestFinished(Request request, Bundle resultData) {
                listener.onSuccess(request, resultData);
            }

            @Override
            public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
                // The int error code widens to the listener's long, and the error's result bundle
                // is not passed on.
                listener.onError(request, errorCode, errorType, message);
            }
        });
    }
}
