package cn.brivovia.gamemanager.yz.biz.base.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The client of the template pages: links to other template pages go through the UrlResolver. */
public class WebViewClientFactory {

    public static WebViewClient create() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (view instanceof BrowserTab && url.startsWith("file")) {
                    ((BrowserTab) view).loadUrlResolved(url);
                    return true;
                }
                return false;
            }
        };
    }
}
