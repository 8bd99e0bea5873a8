/*
 * Passes an error with its tag and throwable straight to Android's Log.e, at error level.
 */
package cn.brivovia.im.push.util.log;

import android.util.Log;

/**
 * Log of the message push and its local stores.
 */
public final class PushLog {

    private PushLog() {
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
