/*
 * A Runnable holding the MainActivity. When it runs, it does nothing if that activity is
 * finishing; otherwise it asks the application to check the SD card size and then show
 * recommendations.
 */
package cn.brivovia.gamemanager.yz.activity;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

/** Work left until 5 s after the main view is up: the storage sizes for the menu and the recommendations. */
class DelayedStartupTask implements Runnable {

    private final MainActivity activity;

    DelayedStartupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        BrivoViaClientApplication app = BrivoViaClientApplication.getInstance();
        app.checkSdCardSize();
        app.showRecommend();
    }
}
