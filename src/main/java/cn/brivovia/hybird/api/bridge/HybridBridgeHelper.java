/*
 * Marks the web view active or inactive and runs a JSBridge.trigger call in it with pageShow or
 * pageHide; the script's return value is ignored.
 */
package cn.brivovia.hybird.api.bridge;

import cn.brivovia.library.webview.HybridWebView;

/** Tells a hybrid page's JSBridge that its page was shown or hidden. */
public final class HybridBridgeHelper {

    public static void notifyPageVisible(HybridWebView webView, boolean visible) {
        webView.active = visible;
        webView.evaluateJavascript("JSBridge.trigger('" + (visible ? "pageShow" : "pageHide") + "')", null);
    }
}
