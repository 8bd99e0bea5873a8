// Stand-in for the channel-config SDK's string helper (vendor code not available).
package com.selberix.config.core.util;

public final class StringUtil {
    /** The line without surrounding blanks or a leading byte-order mark; null stays null. */
    public static String normalize(String line) {
        if (line == null) {
            return null;
        }
        if (line.startsWith("\uFEFF")) {
            line = line.substring(1);
        }
        return line.trim();
    }

    /** The value without surrounding blanks and one pair of surrounding quotes. */
    public static String unquote(String value) {
        value = value.trim();
        if (value.length() >= 2 && (value.startsWith("\"") && value.endsWith("\"")
                || value.startsWith("'") && value.endsWith("'"))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }
}
