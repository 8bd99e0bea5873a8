// Stand-in for the AFU SDK's logger (vendor code not available): writes to the Android log.
package com.norrirel.afu.core.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "afu";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
