/*
 * Reports the device as rooted when any of a fixed set of su paths exists.
 */
package cn.brivovia.gamemanager.yz.biz.util;

import java.io.File;

/** Whether the device is rooted: an su binary in one of the usual places. */
public class RootUtil {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            // The first existing path ends the search; a file the app cannot see counts as absent.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
