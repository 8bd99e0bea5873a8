package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import org.json.JSONObject;

/** Calls into the page's JSBridge object: events and answers to callNative calls. */
public class BridgeNotifier {

    public static void onHitPageBottom(WebView webView) {
        webView.loadUrl("javascript:JSBridge.trigger('hitPageBottom')");
    }

    public static void sendCallback(WebView webView, String callbackId, JSONObject json) {
        webView.loadUrl("javascript:JSBridge.callback('" + callbackId + "', " + json + ")");
    }
}
