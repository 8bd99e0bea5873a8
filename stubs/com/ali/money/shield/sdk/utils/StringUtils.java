// Stand-in for the cleaner SDK's string helper (vendor code not available).
package com.ali.money.shield.sdk.utils;

public final class StringUtils {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
