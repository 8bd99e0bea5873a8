/*
 * Bridges client notifications into a web page: as an EventListener, each onNotify runs
 * JSBridge.trigger with the message's name inside the page, on top of the page-load and scroll
 * reporting that WebViewWrapper provides.
 */
package cn.brivovia.library.webview;

import android.content.Context;

import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;

/**
 * A web view whose page hears the client's notifications: each one it is registered for is
 * passed on to the page's JSBridge as an event of the same name. active tells whether its page is
 * the one shown.
 */
public class HybridWebView extends WebViewWrapper implements EventListener {

    public boolean active;

    public HybridWebView(Context context) {
        super(context);
    }

    @Override
    public void onNotify(EventMessage message) {
        evaluateJavascript("JSBridge.trigger('" + message.name + "')", null);
    }
}
