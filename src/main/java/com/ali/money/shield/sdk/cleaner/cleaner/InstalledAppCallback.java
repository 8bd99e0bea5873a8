/*
 * Collects every installed app the loader passes in. When system cache is selected, it also
 * schedules an AppCacheReportTask for each app, either on the pool or inline. The return value is
 * the executor's cancel flag.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import com.ali.money.shield.sdk.cleaner.app.AppInfo;
import com.ali.money.shield.sdk.cleaner.utils.Callback;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class InstalledAppCallback implements Callback {

    final PackageScanTask parent;

    final ArrayList<AppInfo> apps;

    final String packageName;

    final boolean checkCache;

    InstalledAppCallback(PackageScanTask parent, ArrayList<AppInfo> apps, boolean checkCache, String packageName) {
        this.parent = parent;
        this.apps = apps;
        this.checkCache = checkCache;
        this.packageName = packageName;
    }

    private Boolean collect(AppInfo info) {
        apps.add(info);
        if (checkCache) {
            Callable<Void> cacheReportTask = new AppCacheReportTask(this, info);
            // The app is already in the list even when cancellation stops its cache report here.
            if (parent.executor.isCancelled()) {
                return parent.executor.isCancelled();
            }
            
            if (parent.resultSparse != null) {
                // Putting under the lock means the task's own removal, which takes the same lock,
                // cannot run before the put.
                synchronized (parent.resultSparse) {
                    parent.resultSparse.put(cacheReportTask.hashCode(), parent.service.submit(cacheReportTask));
                }
            }
            else {
                try {
                    cacheReportTask.call();
                } catch (Exception e) {
                }
            }
        }

        return parent.executor.isCancelled();
    }

    @Override
    public final Object onCallback(Object v) {
        return collect((AppInfo)v);
    }

}
