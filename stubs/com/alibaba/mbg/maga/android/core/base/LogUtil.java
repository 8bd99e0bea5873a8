// Stand-in for the MAGA SDK's log helper (vendor code not available).
package com.alibaba.mbg.maga.android.core.base;

import android.util.Log;

public final class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
