/*
 * Runs on a background thread. It polls the application every 50 ms until it reports initialized,
 * then posts the building of the main view to the main thread.
 */
package cn.brivovia.gamemanager.yz.activity;

import android.os.SystemClock;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;

/** Opening straight into "my games" before the guide was ever shown: waits for the client's init, then builds the main view. */
class MainViewInitTask implements Runnable {

    private final MainActivity activity;
    private final boolean launchMyGames;

    MainViewInitTask(MainActivity activity, boolean launchMyGames) {
        this.activity = activity;
        this.launchMyGames = launchMyGames;
    }

    @Override
    public void run() {
        // The poll has no upper bound; it ends only when isInitialized returns true.
        while (!BrivoViaClientApplication.getInstance().isInitialized()) {
            SystemClock.sleep(50);
        }
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                // The activity may have finished while this waited; skipping the build then avoids
                // setting up views for a closing activity.
                if (!activity.isFinishing()) {
                    activity.initMainView(launchMyGames);
                }
            }
        });
    }
}
