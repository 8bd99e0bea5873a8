/*
 * Checks whether a package is installed by asking the package manager for its info and wraps the
 * name in an InstalledGameInfo; the info that comes back is discarded.
 */
package cn.brivovia.gamemanager.yz.biz.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.brivovia.gamemanager.yz.model.pojo.InstalledGameInfo;

/** The games installed on the device, read from the package manager. */
public class InstalledGameManager {

    private final Context context;

    public InstalledGameManager(Context context) {
        this.context = context;
    }

    /** The installed game with this package name, or null when it is not installed. */
    public InstalledGameInfo getInstalledGame(String packageName) {
        try {
            // Throws NameNotFoundException when the package is absent, and that exception becomes
            // the null return.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return new InstalledGameInfo(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
