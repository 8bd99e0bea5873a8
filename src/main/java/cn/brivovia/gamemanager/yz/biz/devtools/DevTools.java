/*
 * Turns on remote debugging for every WebView in the process; being static, a single call covers
 * them all.
 */
package cn.brivovia.gamemanager.yz.biz.devtools;

import android.webkit.WebView;

/** Debug-build tools: lets the template pages be inspected from a desktop browser. */
public class DevTools {

    public static void init() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
