/*
 * Turns an optional Bundle of parameters into a JSON object, sends it as the userCenterInfo call
 * of a serial combine request, and reports back. On success it broadcasts
 * base_biz_get_user_info_complete before telling the listener; on error only the listener hears,
 * with result false.
 */
package cn.brivovia.hybird.api.bridge.data;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.request.SerialCombineRequest;
import cn.brivovia.library.network.net.widget.CombineRequest;

import org.json.JSONObject;

/**
 * Fetches the signed-in user's centre info again. The request carries user info, so the
 * user-centre listener stores what comes back; then "base_biz_get_user_info_complete" tells the
 * pages showing it.
 */
public final class UserDataSync {

    private UserDataSync() {
    }

    /**
     * params: extra parameters of the user info call (may be null); listener (may be null) hears
     * whether the sync went through.
     */
    public static void syncUserInfo(boolean force, Bundle params, final IResultListener listener) {
        JSONObject data = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    // Values go in through Bundle.get, so each keeps its own type; a value
                    // JSONObject rejects, e.g. a NaN double, surfaces as IllegalArgumentException
                    // before any request is sent.
                    data.put(key, params.get(key));
                } catch (org.json.JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        CombineRequest call = new CombineRequest();
        // The alias and URI name the one sub-call this combined request makes; its parameters
        // travel as JSON text.
        call.requestAlias = "userCenterInfo";
        call.requestURI = "/api/user.home.getUserCenterInfo";
        call.requestParams = data.toString();
        SerialCombineRequest request = new SerialCombineRequest(0, call);
        // force is passed straight through as the request's force flag; the shown code gives it no
        // other meaning.
        request.getRequest().setForceRequestEnabled(force);
        request.request(new RequestManager.ResultCallback() {
            @Override
            public void onRequestFinished(Request request, Bundle resultData) {
                EventCenter.getInstance().getEnvironment().sendNotification("base_biz_get_user_info_complete");
                answer(listener, true);
            }

            @Override
            public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
                answer(listener, false);
            }
        });
    }

    /**
     * Answers with a one-entry Bundle whose result key holds the success flag; with a null
     * listener the outcome is dropped.
     */
    private static void answer(IResultListener listener, boolean success) {
        if (listener != null) {
            Bundle result = new Bundle();
            result.putBoolean("result", success);
            listener.onResult(result);
        }
    }
}
