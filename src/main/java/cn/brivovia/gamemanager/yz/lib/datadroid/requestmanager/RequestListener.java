/*
 * Callback pair that delivers a request's outcome: the result bundle on success, or the error with
 * its attempt count and code.
 */
package cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager;

import android.os.Bundle;

/** Receives the outcome of a request run by the NetManager, on the main thread. */
public interface RequestListener {

    void onRequestResult(Request request, Bundle data);

    /** count: attempts made; errorCode: the HTTP status or -1 for a connection/parse error. */
    void onRequestError(Request request, Bundle data, int count, int errorCode);
}
