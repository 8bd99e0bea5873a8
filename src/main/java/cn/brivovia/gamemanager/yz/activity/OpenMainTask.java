/*
 * Checks MainActivity.isMainReady and, if it is still false, starts MainActivity through the
 * application context.
 */
package cn.brivovia.gamemanager.yz.activity;

import android.content.Intent;

/** 5 s after the guide handed over: opens the main activity again if it has not come up. */
class OpenMainTask implements Runnable {

    private final UserGuideActivity activity;

    OpenMainTask(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!MainActivity.isMainReady) {
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            // A start from a non-activity context needs FLAG_ACTIVITY_NEW_TASK on Android.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplicationContext().startActivity(intent);
        }
    }
}
