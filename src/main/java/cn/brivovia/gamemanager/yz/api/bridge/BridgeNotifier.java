/*
 * Builds JavaScript URLs that call the page's JSBridge object through WebView.loadUrl, and builds
 * the JSON answer those callbacks carry.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.module.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/** Calls into the page's JSBridge object: events and answers to callNative calls. */
public class BridgeNotifier {

    public static void onHitPageBottom(WebView webView) {
        webView.loadUrl("javascript:JSBridge.trigger('hitPageBottom')");
    }

    /** The answer a page (or the pull-up server's caller) reads: data, result and msg. */
    public static JSONObject genCallbackJson(boolean isSuccess, String msg, Object value) {
        JSONObject callbackJSON = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so a null value leaves "data" out
            // of the answer.
            callbackJSON.put("data", value);
            callbackJSON.put("result", isSuccess);
            callbackJSON.put("msg", msg);
        } catch (JSONException e) {
            Logger.error("callbackJS error:" + e);
        }
        return callbackJSON;
    }

    public static void sendCallback(WebView webView, String callbackId, JSONObject json) {
        // The id goes between single quotes, e.g. id "7" gives JSBridge.callback('7', {...}).
        webView.loadUrl("javascript:JSBridge.callback('" + callbackId + "', " + json + ")");
    }
}
