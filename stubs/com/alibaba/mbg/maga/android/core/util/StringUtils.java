// Stand-in for the MAGA SDK's string helper (vendor code not available).
package com.alibaba.mbg.maga.android.core.util;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
