// Stand-in for the cleaner SDK's app record (vendor code not available): an app and its sizes.
package com.ali.money.shield.sdk.cleaner.app;

import android.content.pm.ApplicationInfo;

import java.io.File;

public class AppInfo {
    public String mPkgName;
    public String mLable;
    public long mAppAPKFileSize;
    public long mAppDataSize;
    public long mAppCacheSize;
    public long mAppTotalSize;
    public long mAppMemoryPssSize;

    /** The size of the app's APK file, 0 when it cannot be read. */
    public static long calculateApkSize(ApplicationInfo info) {
        return info == null || info.sourceDir == null ? 0 : new File(info.sourceDir).length();
    }
}
