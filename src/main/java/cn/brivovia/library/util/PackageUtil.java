/*
 * Reads the client's own package info from the package manager, and turns both a null versionName
 * and an unknown package into the empty string.
 */
package cn.brivovia.library.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed client.
 */
public final class PackageUtil {
    private PackageUtil() {
    }

    /**
     * The client's versionName, or "" when the package manager does not know it.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 ask only for the basic package info, which already carries versionName.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
