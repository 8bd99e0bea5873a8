// Stand-in for the cleaner SDK's junk helpers (vendor code not available).
package com.ali.money.shield.sdk.cleaner.core;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class JunkUtils {
    /** Whether the APK file at path is a package named packageName. */
    public static boolean isPackageFile(Context context, String path, String packageName) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info != null && info.packageName != null && info.packageName.equals(packageName);
    }
}
