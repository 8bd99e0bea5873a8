package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.module.log.Logger;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a page's JSBridge.callNative(service, method, args) lands: the web view's "BrivoViaClient"
 * JavaScript object. It runs the bridge method of that name (taking the web view, and the args
 * as JSON when the method takes them) and returns its answer as text; calls that answer later do
 * so through the args' callbackId.
 */
public class JSBridgeDispatcher {

    public static final String JS_OBJECT_NAME = "BrivoViaClient";

    private final WebView webView;

    public JSBridgeDispatcher(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public String callNative(String method, String args) {
        try {
            JSONObject json = args == null || args.length() == 0 ? new JSONObject() : new JSONObject(args);
            Object answer;
            try {
                answer = BrivoViaClientJSBridge.class.getMethod(method, WebView.class, JSONObject.class)
                        .invoke(null, webView, json);
            } catch (NoSuchMethodException e) {
                Method plain = BrivoViaClientJSBridge.class.getMethod(method, WebView.class);
                answer = plain.invoke(null, webView);
            }
            return answer == null ? "" : answer.toString();
        } catch (NoSuchMethodException e) {
            Logger.error("no bridge method " + method);
        } catch (JSONException e) {
            Logger.error("bad arguments for " + method + ": " + e);
        } catch (ReflectiveOperationException e) {
            Logger.error("bridge method " + method + " failed: " + e.getCause());
        }
        return "";
    }
}
