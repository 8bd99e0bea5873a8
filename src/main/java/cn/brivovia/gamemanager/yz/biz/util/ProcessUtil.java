/*
 * Finds which of the app's processes the code runs in, and ends the app's other processes. init
 * caches the current process name, so later lookups for the own pid skip the ActivityManager
 * query.
 */
package cn.brivovia.gamemanager.yz.biz.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/** The app's own processes: the main UI process and the background ones (":core"...). */
public class ProcessUtil {

    private static String processName;

    /** Remembers which of the app's processes this is. */
    public static void init(Context context) {
        processName = getProcessName(context, Process.myPid());
    }

    public static String getProcessName(Context context, int pid) {
        // Before init, or for another pid, the name comes from the running-process list; a pid not
        // in that list, or a missing list, gives null.
        if (pid == Process.myPid() && processName != null) {
            return processName;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /** Before the main process ends: ends the app's other processes (same uid), not this one. */
    public static void cleanUp(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo info : list) {
            // The uid must match and the pid must differ, so only the app's other processes are
            // killed and never the caller's own.
            if (info.uid == Process.myUid() && info.pid != Process.myPid()) {
                Process.killProcess(info.pid);
            }
        }
    }
}
