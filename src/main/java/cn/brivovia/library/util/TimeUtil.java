/*
 * Formats and parses wall-clock times with one fixed pattern, formats spans given in seconds, and
 * tests whether a time falls on the current calendar day. Each call builds a new SimpleDateFormat,
 * because that class is not thread-safe.
 */
package cn.brivovia.library.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times for display and logs.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    /**
     * A wall-clock time in milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * Text written as formatTime writes it, back to milliseconds; other text gives 0.
     */
    public static long parseTime(String text) {
        try {
            // Reads in the device's time zone, so text written in another zone comes back shifted;
            // a null text is caught as a RuntimeException.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text).getTime();
        } catch (java.text.ParseException | RuntimeException e) {
            return 0L;
        }
    }

    /**
     * A span in seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(long seconds) {
        // Example: 3725 seconds gives h 1, m 2 and s 5, so "1:02:05"; 125 seconds gives "02:05".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Both calendars use the default time zone, so midnight in that zone is the boundary
        // between days.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
