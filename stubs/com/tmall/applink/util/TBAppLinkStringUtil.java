// Stand-in for the Tmall app-link SDK's string helper (vendor code not available).
package com.tmall.applink.util;

public final class TBAppLinkStringUtil {
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
