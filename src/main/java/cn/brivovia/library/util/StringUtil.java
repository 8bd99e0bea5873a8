/*
 * Text predicates and a display-length count. Phone matching reuses SizeFormatter's compiled
 * pattern, so both classes apply the same rule.
 */
package cn.brivovia.library.util;

import android.text.TextUtils;

/**
 * Text checks. A Chinese character counts as two in a length.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isPhoneNumber(String text) {
        return SizeFormatter.matches(text, SizeFormatter.getPhonePattern());
    }

    /**
     * A CJK unified ideograph (U+4E00..U+9FA5).
     */
    public static boolean isChinese(char c) {
        // Only this basic block counts; punctuation, full-width forms and extension ideographs
        // each count as one.
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    public static int getCharLength(String text) {
        int length = 0;
        // Counts UTF-16 chars, so "ab中" gives 4; a null text throws NullPointerException.
        for (int i = 0; i < text.length(); i++) {
            length += isChinese(text.charAt(i)) ? 2 : 1;
        }
        return length;
    }
}
