/*
 * Fetches the notification service from the application context held by AppComponents, so callers
 * need no Context; the service is looked up on every call, not cached.
 */
package cn.brivovia.library.util;

import android.app.NotificationManager;
import android.content.Context;

import cn.brivovia.gamemanager.startup.init.AppComponents;

/**
 * System services of the running client.
 */
public final class SystemServiceUtil {
    private SystemServiceUtil() {
    }

    public static NotificationManager getNotificationManager() {
        Context context = AppComponents.AppEnvironment.getInstance().getApplicationContext();
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
