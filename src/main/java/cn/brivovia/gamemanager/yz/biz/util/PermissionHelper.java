/*
 * Maps the server's 1-based permission numbers to Android permission names. It asks the package
 * manager for each one's label and description and packs them into a PermissionInfo for the
 * templates.
 */
package cn.brivovia.gamemanager.yz.biz.util;

import android.content.pm.PackageManager;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

/**
 * The permissions the server names by number (1 = the first of PERMISSIONS...), with the label
 * and description the system gives each.
 */
public class PermissionHelper {

    /**
     * Order matters: the server's number n is index n-1 here, so inserting or reordering entries
     * changes what every number means.
     */
    static final String[] PERMISSIONS = {
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
            "android.permission.SEND_SMS",
            "android.permission.CALL_PHONE",
            "android.permission.READ_CONTACTS",
            "android.permission.VIBRATE",
            "android.permission.WAKE_LOCK",
    };

    /** null for an unknown number or a permission the system does not describe. */
    public static PermissionInfo getPermission(int id) {
        // e.g. 1 gives INTERNET and 14 gives WAKE_LOCK; 0, negatives and 15 upward return null.
        if (id < 1 || id > PERMISSIONS.length) {
            return null;
        }
        PackageManager pm = BrivoViaClientApplication.getInstance().getPackageManager();
        try {
            android.content.pm.PermissionInfo info = pm.getPermissionInfo(PERMISSIONS[id - 1], 0);
            CharSequence description = info.loadDescription(pm);
            // The label fills definition; a missing description becomes "", so the templates never
            // get null there.
            return new PermissionInfo(String.valueOf(info.loadLabel(pm)), description == null ? "" : description.toString());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
