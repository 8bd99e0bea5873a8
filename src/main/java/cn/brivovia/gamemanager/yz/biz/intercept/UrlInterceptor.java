/*
 * Decides, link by link, whether the client takes over a URL a page navigates to; returning true
 * tells the caller not to load it itself.
 */
package cn.brivovia.gamemanager.yz.biz.intercept;

import android.net.Uri;

import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.module.log.Logger;

/** Web links a page opens that the client handles itself instead of showing them in a window. */
public class UrlInterceptor {

    /** An APK link goes to the system's downloader rather than into a web window. */
    public static boolean shouldIntercept(String url, String pageUrl) {
        String path = Uri.parse(url).getPath();
        // Matched on the path only and case-insensitively, so a link such as app.APK?x=1 still
        // counts.
        if (path != null && path.toLowerCase().endsWith(".apk")) {
            Logger.debug("intercepted apk link " + url + " from " + pageUrl);
            ActionUtils.openInSystemBrowser(url);
            return true;
        }
        return false;
    }
}
