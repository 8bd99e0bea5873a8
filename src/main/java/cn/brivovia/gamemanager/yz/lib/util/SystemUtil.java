/*
 * Answers whether the app is on screen, and URL-encodes request text.
 */
package cn.brivovia.gamemanager.yz.lib.util;

import android.app.ActivityManager;
import android.content.Context;

import java.net.URLEncoder;
import java.util.List;

/** System queries and text encoding for requests. */
public class SystemUtil {

    /** Whether one of this app's processes is running in the foreground or visible. */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.uid == android.os.Process.myUid()
                        && info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    return true;
                }
            }
        }
        return false;
    }

    /** URL-encodes s as UTF-8; "" for null. */
    public static String encode(String s) {
        try {
            // UTF-8 form encoding: a space becomes "+" and "a&b" becomes "a%26b".
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
