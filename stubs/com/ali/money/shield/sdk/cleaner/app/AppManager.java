// Stand-in for the cleaner SDK's app loader (vendor code not available): hands each installed or
// running app, as an AppInfo, to a callback until the callback answers true. Sizes come from the
// platform's package statistics.
package com.ali.money.shield.sdk.cleaner.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import com.ali.money.shield.sdk.cleaner.utils.Callback;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class AppManager {
    /**
     * Installed apps; system apps only when includeSystemApps is set. The other two flags choose
     * vendor options this stand-in does not have.
     */
    public static void loadAllInstalledAppInfo(Context context, boolean includeSystemApps, boolean option2,
            boolean option3, Callback<Object, Object> callback) {
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo ai : pm.getInstalledApplications(0)) {
            if (!includeSystemApps && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppInfo info = new AppInfo();
            info.mPkgName = ai.packageName;
            info.mLable = String.valueOf(ai.loadLabel(pm));
            loadSizes(pm, info, ai);
            if (Boolean.TRUE.equals(callback.onCallback(info))) {
                return;
            }
        }
    }

    /** Waits up to two seconds for the platform's size report of one app. */
    private static void loadSizes(PackageManager pm, AppInfo info, ApplicationInfo ai) {
        CountDownLatch done = new CountDownLatch(1);
        try {
            pm.getPackageSizeInfo(ai.packageName, new AppSizeObserver(new AtomicReference<PackageStats>(), done, info, ai));
            done.await(2, TimeUnit.SECONDS);
        } catch (RuntimeException | InterruptedException e) {
            info.mAppAPKFileSize = AppInfo.calculateApkSize(ai);
            info.mAppTotalSize = info.mAppAPKFileSize;
        }
    }

    /**
     * Running apps other than this one and those in whiteList, with their memory use. The flags
     * choose vendor options this stand-in does not have.
     */
    public static void loadAllRunningAppData(Context context, boolean option1, boolean option2, boolean option3,
            List<String> whiteList, boolean option4, boolean option5, Callback<Object, Object> callback) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String pkg = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            if (pkg.equals(context.getPackageName()) || whiteList != null && whiteList.contains(pkg)) {
                continue;
            }
            AppInfo info = new AppInfo();
            info.mPkgName = pkg;
            try {
                info.mLable = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                info.mLable = pkg;
            }
            android.os.Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[] {process.pid});
            info.mAppMemoryPssSize = memory != null && memory.length > 0 && memory[0] != null ? memory[0].getTotalPss() * 1024L : 0;
            if (Boolean.TRUE.equals(callback.onCallback(info))) {
                return;
            }
        }
    }
}
