/*
 * A BrowserTab for dialogs that turns off wide-viewport layout and all zooming; each constructor
 * calls configureSettings after super() has installed the clients.
 */
package cn.brivovia.gamemanager.yz.biz.base.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

public class DialogWebView extends BrowserTab {
    public DialogWebView(Context context) {
        super(context);
        configureSettings();
    }

    public DialogWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings();
    }

    public DialogWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureSettings();
    }

    private void configureSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setUseWideViewPort(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // 禁止长按
        setLongClickable(false);
        // Replaces the long-click listener installed by setClients with null.
        setOnLongClickListener(null);
    }
}
