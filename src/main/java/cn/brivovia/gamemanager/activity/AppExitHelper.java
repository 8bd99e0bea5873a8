/*
 * Finishes the given activity, which may be null, and the running HomeActivity, then kills the
 * process at once instead of waiting for those finishes to complete.
 */
package cn.brivovia.gamemanager.activity;

import android.app.Activity;
import android.os.Process;

/**
 * Quits the program: the given activity and the launcher close, then the process ends.
 */
public final class AppExitHelper {

    private AppExitHelper() {
    }

    public static void exitApp(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
        if (HomeActivity.getInstance() != null) {
            HomeActivity.getInstance().finish();
        }
        Process.killProcess(Process.myPid());
    }
}
