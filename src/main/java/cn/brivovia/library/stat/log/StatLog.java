/*
 * Sends every message to logcat under one tag. Each level method turns its message and arguments
 * into text and passes any Throwable among them on, so its stack trace is logged. The other names
 * only forward to these methods, and none of them consults isDebug or isLogEnabled.
 */
package cn.brivovia.library.stat.log;

import android.util.Log;

/**
 * The client's log: every message goes to Android's log under one tag. A message with arguments
 * is a String.format pattern; a Throwable is logged with its stack trace.
 */
public final class StatLog {
    public static final String TAG = "BrivoVia";

    private StatLog() {
    }

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static boolean isLogEnabled() {
        return Log.isLoggable(TAG, Log.INFO);
    }

    public static void verbose(Object msg, Object... args) {
        Log.v(TAG, text(msg, args), cause(msg, args));
    }

    public static void debug(Object msg, Object... args) {
        Log.d(TAG, text(msg, args), cause(msg, args));
    }

    public static void d(Object msg, Object... args) {
        debug(msg, args);
    }

    public static void log(Object msg, Object... args) {
        debug(msg, args);
    }

    public static void logMessage(Object msg, Object... args) {
        debug(msg, args);
    }

    public static void info(Object msg, Object... args) {
        Log.i(TAG, text(msg, args), cause(msg, args));
    }

    public static void warn(Object msg, Object... args) {
        Log.w(TAG, text(msg, args), cause(msg, args));
    }

    public static void logWarning(Object msg, Object... args) {
        warn(msg, args);
    }

    public static void error(Object msg, Object... args) {
        Log.e(TAG, text(msg, args), cause(msg, args));
    }

    public static void logError(Object msg, Object... args) {
        error(msg, args);
    }

    public static void logException(Throwable e) {
        error(e);
    }

    public static void logExceptionWithTag(String where, Throwable e) {
        Log.e(TAG, where, e);
    }

    private static String text(Object msg, Object... args) {
        // A Throwable used as the message logs its getMessage, which becomes "null" when it has
        // none; cause then supplies the stack trace.
        if (msg instanceof Throwable) {
            return String.valueOf(((Throwable) msg).getMessage());
        }
        String s = String.valueOf(msg);
        if (args == null || args.length == 0) {
            return s;
        }
        // A pattern that doesn't fit its arguments is logged as written, so a log call never
        // throws for that reason.
        try {
            return String.format(s, args);
        } catch (RuntimeException e) {
            return s;
        }
    }

    private static Throwable cause(Object msg, Object... args) {
        if (msg instanceof Throwable) {
            return (Throwable) msg;
        }
        // A trailing Throwable serves both as a format argument and as the logged cause:
        // error("load %s failed", url, e) logs "load <url> failed" with e's stack trace, because
        // String.format ignores extra arguments.
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }
}
