/*
 * Parses trimmed decimal text to an int or a long, and catches every runtime failure so that
 * callers always get a number back.
 */
package cn.brivovia.library.util;

/**
 * Numbers from server text; text that is not a number gives the default.
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    public static int parseInt(String text, int defValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defValue;
        }
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
