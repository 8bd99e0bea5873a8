/*
 * Receives the package manager's storage statistics for one app and turns them into the size
 * fields of an AppInfo. The caller supplies a holder and a latch. The callback stores the raw
 * stats in the holder and counts down the latch so a waiting thread can resume. It then fills in
 * the cache, data, APK and total sizes.
 */
package com.ali.money.shield.sdk.cleaner.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageStats;
import android.os.Build;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

final class AppSizeObserver extends android.content.pm.IPackageStatsObserver.Stub {
    final AtomicReference statsHolder;
    final CountDownLatch doneSignal;
    final AppInfo appInfo;
    final ApplicationInfo applicationInfo;
    
    AppSizeObserver(AtomicReference statsHolder, CountDownLatch doneSignal, AppInfo appInfo, ApplicationInfo applicationInfo) {
        super();
        this.statsHolder = statsHolder;
        this.doneSignal = doneSignal;
        this.appInfo = appInfo;
        this.applicationInfo = applicationInfo;
    }
    
    @Override
    public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        this.statsHolder.set(stats);
        this.doneSignal.countDown();
        // With null stats, the cache and data fields keep whatever values they had before. For
        // example, cacheSize 100 and externalCacheSize 20 give a cache size of 120 on API 11 or
        // later.
        if (stats != null) {
            this.appInfo.mAppCacheSize = stats.cacheSize;
            if (Build.VERSION.SDK_INT >= 11) {
                this.appInfo.mAppCacheSize += stats.externalCacheSize;
            }
            this.appInfo.mAppDataSize = stats.dataSize;
            if (Build.VERSION.SDK_INT >= 11) {
                this.appInfo.mAppDataSize += stats.externalDataSize;
            }
        }
        this.appInfo.mAppAPKFileSize = AppInfo.calculateApkSize(this.applicationInfo);
        // Fall back to the code size reported by the package manager
        if (this.appInfo.mAppAPKFileSize <= 0L && stats != null) {
            // Code size is used only when calculateApkSize returned zero or less. On API 14 or
            // later, the external code size is added as well.
            this.appInfo.mAppAPKFileSize = stats.codeSize;
            if (Build.VERSION.SDK_INT >= 14) {
                this.appInfo.mAppAPKFileSize += stats.externalCodeSize;
            }
        }
        // For example, an APK size of 500, data of 300 and cache of 120 give a total of 920.
        this.appInfo.mAppTotalSize = this.appInfo.mAppAPKFileSize + this.appInfo.mAppDataSize + this.appInfo.mAppCacheSize;
    }
}
