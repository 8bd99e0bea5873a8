/*
 * Posts the destruction of a web view to the main thread, where WebView calls must run. A
 * BrowserTab is ended through its own doDestroy; any other WebView through destroy().
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.biz.base.browser.BrowserTab;
import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;

/** Ends a web view once its page has let go of it (the page's hackDestroyWebView). */
class DestroyWebViewTask implements Runnable {

    private final WebView webView;

    DestroyWebViewTask(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (webView instanceof BrowserTab) {
                    ((BrowserTab) webView).doDestroy();
                } else {
                    webView.destroy();
                }
            }
        });
    }
}
