/*
 * Reports one installed app's cache to the observer as a recognized system-cache item, then
 * removes its own future from the parent's pending map.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import com.ali.money.shield.sdk.cleaner.app.AppInfo;

import java.util.concurrent.Callable;

final class AppCacheReportTask implements Callable<Void> {

    final InstalledAppCallback parent;

    final AppInfo info;

    AppCacheReportTask(InstalledAppCallback parent, AppInfo info) {
        this.parent = parent;
        this.info = info;
    }

    private Void reportCache() {
        // Skips a null app, a zero or negative cache size, and the host app's own package.
        if (info != null && info.mAppCacheSize > 0 && !parent.packageName.equals(info.mPkgName)) {
            if (parent.parent.executor.observer != null) {
                parent.parent.executor.observer.onScanning(parent.parent.executor.observer.generate(ScanExecutor.SCAN_STATE_RECOGNIZED, ScanExecutor.SCAN_TYPE_SYSTEM_CACHE, info));
            }
        }

        if (parent.parent.resultSparse != null) {
            synchronized (parent.parent.resultSparse) {
                // This is the same hash-code key that InstalledAppCallback stored the future
                // under.
                parent.parent.resultSparse.remove(this.hashCode());
            }
        }

        return null;
    }

    @Override
    public final Void call() {
        return reportCache();
    }

}
