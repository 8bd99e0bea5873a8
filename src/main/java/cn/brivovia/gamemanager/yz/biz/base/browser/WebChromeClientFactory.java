package cn.brivovia.gamemanager.yz.biz.base.browser;

import android.webkit.WebChromeClient;

/** The chrome client of the template pages (the platform's default). */
public class WebChromeClientFactory {

    public static WebChromeClient create() {
        return new WebChromeClient();
    }
}
