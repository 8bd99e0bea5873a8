/*
 * Asks PageRouter whether a URL is a page route, reads its page-type query parameter, and
 * navigates unless that type is in the skip list.
 */
package cn.brivovia.hybird.link.util;

import android.net.Uri;

import cn.brivovia.framework.router.PageRouter;

/**
 * Opens a link itself when it names one of the program's native pages (see PageRouter); other
 * links are left to the caller.
 */
public final class UrlValidator {

    private UrlValidator() {
    }

    /** True when the URL named a native page (not one of the skipped page types) and it was opened. */
    public static boolean handle(String url, String... skippedPageTypes) {
        if (!PageRouter.isPageRoute(url)) {
            return false;
        }
        // A route without the page-type parameter gives null, which never equals a skipped entry,
        // so such a link is opened.
        String pageType = Uri.parse(url).getQueryParameter(PageRouter.PARAM_PAGE_TYPE);
        for (String skipped : skippedPageTypes) {
            if (skipped.equals(pageType)) {
                return false;
            }
        }
        PageRouter.navigate(url);
        return true;
    }
}
