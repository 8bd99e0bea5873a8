/*
 * Stateless helpers for the download code. They build the map key shared by a game's records, a
 * capped percentage, a readable size string, and the record error state derived from the download
 * thread's error code and the HTTP status.
 */
package cn.brivovia.download;

import java.util.Locale;

import cn.brivovia.library.stat.event.StatEvent;

/**
 * Small helpers of the download service: task keys, progress, sizes and error states.
 */
public final class DownloadUtil {
    /** Error codes the download thread reports. */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_HTTP = 2;
    public static final int ERROR_FILE = 3;

    private DownloadUtil() {
    }

    /** The records of one game download (its APK and further files) share this key. */
    public static String getTaskKey(int gameId, String pkgName) {
        // Example: game 12 with package "com.a" gives "12_com.a".
        return gameId + "_" + pkgName;
    }

    /** Percent done, 0 while the length is unknown. */
    public static double calcProgress(long downloadedBytes, long fileLength) {
        // Example: 512 of 2048 bytes gives 25.0. Bytes beyond the length are capped at 100, and a
        // length of zero or less gives 0.
        return fileLength <= 0 ? 0 : Math.min(100.0, downloadedBytes * 100.0 / fileLength);
    }

    public static String formatSize(long bytes) {
        // Thresholds are binary: 1023 gives "1023B", 1536 gives "1.5KB", 1048576 gives "1.0MB".
        // Locale.US keeps the decimal point a dot.
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024));
    }

    /** The record's errorState for a failure: 901 the server refused, 902 the file could not be written, 900 the network failed. */
    public static int getErrorState(int httpCode, int errorCode) {
        // The HTTP status is checked first, so a 404 reported with ERROR_FILE still yields 901.
        if (httpCode >= 400 || errorCode == ERROR_HTTP) {
            return 901;
        }
        return errorCode == ERROR_FILE ? 902 : 900;
    }

    public static void recordErrorCode(int errorCode) {
        // Each call sends one stat event carrying the numeric code as a string.
        StatEvent.create("download_error_code").put("code", String.valueOf(errorCode)).send();
    }
}
