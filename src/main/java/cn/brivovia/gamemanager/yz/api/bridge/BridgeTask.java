/*
 * Base for bridge calls whose work runs on a worker thread. run calls answer and turns any
 * Exception into a failure carrying its message. When the call has a callbackId and the view is a
 * BrowserTab, it posts the outcome to BrivoViaClientJSBridge.callbackJS on the main thread.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.biz.base.browser.BrowserTab;
import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;

import org.json.JSONObject;

/**
 * A bridge call that works off the main thread and then answers the page's callbackId on the main
 * thread: with its answer, or with the error that stopped it.
 */
abstract class BridgeTask implements Runnable {

    final JSONObject json;
    final WebView webView;

    BridgeTask(JSONObject json, WebView webView) {
        this.json = json;
        this.webView = webView;
    }

    abstract Object answer() throws Exception;

    @Override
    public void run() {
        Object value = null;
        String msg = "";
        boolean success = true;
        try {
            value = answer();
        } catch (Exception e) {
            success = false;
            // valueOf turns a null message into the text "null".
            msg = String.valueOf(e.getMessage());
        }
        // With a null fallback, a call without callbackId gives null; the work has still run, but
        // nothing is answered.
        final String callbackId = json == null ? null : json.optString("callbackId", null);
        if (callbackId == null || !(webView instanceof BrowserTab)) {
            return;
        }
        final boolean ok = success;
        final String text = msg;
        final Object data = value;
        // Posted because callbackJS loads a URL into the web view, which must happen on the main
        // thread.
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                BrivoViaClientJSBridge.callbackJS((BrowserTab) webView, callbackId, ok, text, data);
            }
        });
    }
}
