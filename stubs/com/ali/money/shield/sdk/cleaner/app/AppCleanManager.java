// Stand-in for the cleaner SDK's memory and cache cleaner (vendor code not available): stops the
// listed apps' background processes and asks the platform to free all app caches.
package com.ali.money.shield.sdk.cleaner.app;

import android.app.ActivityManager;
import android.content.Context;

import com.ali.money.shield.sdk.utils.QdLog;

import java.util.List;

public final class AppCleanManager {
    public static void cleanMemory(Context context, List<?> apps) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (Object app : apps) {
            if (app instanceof AppInfo) {
                am.killBackgroundProcesses(((AppInfo) app).mPkgName);
            }
        }
    }

    public static void clearAllCacheData(Context context) {
        try {
            context.getPackageManager().freeStorageAndNotify(Long.MAX_VALUE, null);
        } catch (RuntimeException e) {
            QdLog.w("Qdcl.AppCleanManager", "freeing app caches failed: " + e);
        }
    }
}
