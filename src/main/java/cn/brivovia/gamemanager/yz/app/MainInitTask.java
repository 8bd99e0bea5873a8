/*
 * A Runnable that runs the application's start checks one after another on a single thread.
 */
package cn.brivovia.gamemanager.yz.app;

/**
 * Started by finishInit: the checks of a start, then the recommendation; sets quickDownloadReady,
 * which finishInit waits for last.
 */
final class MainInitTask implements Runnable {

    private final BrivoViaClientApplication app;

    MainInitTask(BrivoViaClientApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.checkSelfUpgrade();
        app.checkRootState();
        app.syncDownloadRecords();
        app.cleanOldCache();
        app.showRecommend();
        // This is set only after showRecommend returns, so an exception in any step above leaves
        // it false.
        app.quickDownloadReady = true;
    }
}
