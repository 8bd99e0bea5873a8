/*
 * Thin wrapper over android.util.Log with one fixed tag; only log and debug depend on the debug
 * switch.
 */
package cn.brivovia.gamemanager.yz.module.log;

import android.util.Log;

/**
 * Client log. Debug output is on when the tag is loggable at DEBUG
 * ({@code adb shell setprop log.tag.BrivoViaClient DEBUG}).
 */
public class Logger {

    private static final String TAG = "BrivoViaClient";

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    public static void log(String msg) {
        if (isDebug()) {
            Log.d(TAG, msg);
        }
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void info(String msg) {
        // info and the error methods always write, whether or not debug output is on.
        Log.i(TAG, msg);
    }

    public static void error(Object msg) {
        // String.valueOf lets a null message print as "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void printException(Throwable e) {
        Log.e(TAG, "", e);
    }
}
