/*
 * A Runnable that records the start time and, in the main process only, builds the data cache and
 * content loader, then runs the application's setup steps one after another.
 */
package cn.brivovia.gamemanager.yz.app;

import cn.brivovia.gamemanager.yz.biz.manager.core.ContentLoader;
import cn.brivovia.gamemanager.yz.module.cache.DataCache;

/**
 * The first, background part of the start: in the main process it readies the databases and the
 * helpers, then sets mainReady, which finishInit waits for.
 */
final class BackgroundInitTask implements Runnable {

    private final BrivoViaClientApplication app;

    BackgroundInitTask(BrivoViaClientApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        // This is set before the process check, so every process gets a start time.
        app.startTimestamp = System.currentTimeMillis();
        // Other processes skip all setup, so mainReady is never set by this task there.
        if (!app.mainProcess) {
            return;
        }
        app.dataCache = new DataCache(app);
        app.contentLoader = new ContentLoader();
        app.getPkgsDatabase(true);
        app.upgradeDownloadListTable();
        app.initStats();
        app.initDownloadHelper();
        app.initDataSync();
        // This is set last, after every step above has returned. Anyone who sees it true can count
        // on all of them being done, and an exception above leaves it false.
        app.mainReady = true;
    }
}
