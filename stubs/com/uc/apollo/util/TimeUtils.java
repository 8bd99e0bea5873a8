// Stand-in for the Apollo SDK's time helpers (vendor code not available).
package com.uc.apollo.util;

import java.util.Locale;

public final class TimeUtils {
    /** ms as "m:ss", or "h:mm:ss" when withHours is set or it lasts an hour or more. */
    public static String formatTime(int ms, boolean withHours) {
        int seconds = Math.max(ms, 0) / 1000;
        int h = seconds / 3600;
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        return withHours || h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%d:%02d", m, s);
    }

    /** Seconds of a UPnP time such as "01:02:03" or "01:02:03.500"; 0 if it cannot be read. */
    public static int parseSeconds(String time) {
        if (time == null) {
            return 0;
        }
        int seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + (int) Double.parseDouble(part);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }
}
