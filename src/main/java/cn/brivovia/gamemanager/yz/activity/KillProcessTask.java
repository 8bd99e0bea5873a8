/*
 * Sleeps 300 ms on whatever thread runs it, then kills the current process. The activity argument
 * is unused.
 */
package cn.brivovia.gamemanager.yz.activity;

import android.app.Activity;
import android.os.Process;
import android.os.SystemClock;

/** Ends the client's main process once the activity had a moment to finish. */
class KillProcessTask implements Runnable {

    KillProcessTask(Activity activity) {
    }

    @Override
    public void run() {
        SystemClock.sleep(300);
        Process.killProcess(Process.myPid());
    }
}
