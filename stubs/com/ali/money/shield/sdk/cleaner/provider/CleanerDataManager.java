// Stand-in for the cleaner SDK's rule data (vendor code not available; its rule database is not).
// The folders an app owns on shared storage are the platform's own per-app folders, and an app's
// cleanable junk is the cache folder among them.
package com.ali.money.shield.sdk.cleaner.provider;

import android.content.Context;
import android.os.Environment;

import com.ali.money.shield.sdk.cleaner.core.JunkCleaner;
import com.ali.money.shield.sdk.cleaner.utils.FutureData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CleanerDataManager {
    public static final int PKG_JUNK_QUERY_DEFAULT = 0;
    private static CleanerDataManager instance;

    public static synchronized CleanerDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new CleanerDataManager();
        }
        return instance;
    }

    /** The folders below a volume root that belong to packageName, each starting with a separator. */
    public ArrayList<String> getDirByPkgname(String packageName) {
        ArrayList<String> dirs = new ArrayList<String>();
        dirs.add("/Android/data/" + packageName);
        dirs.add("/Android/obb/" + packageName);
        return dirs;
    }

    /**
     * Puts the existing shared-storage cache folder of each package into byPackage under its
     * package name. Junk not tied to an installed package (byLabel) is found by the deep scan
     * instead, so byLabel stays as it is.
     */
    public void getPkgJunkInfo(List<String> packageNames, HashMap<String, ArrayList<PkgJunkInfo>> byPackage,
            HashMap<String, ArrayList<PkgJunkInfo>> byLabel, int query, FutureData task) {
        File root = Environment.getExternalStorageDirectory();
        for (String packageName : packageNames) {
            File cache = new File(root, "Android/data/" + packageName + "/cache");
            if (cache.isDirectory()) {
                ArrayList<PkgJunkInfo> junks = new ArrayList<PkgJunkInfo>();
                junks.add(new PkgJunkInfo(cache.getPath(), PkgJunkInfo.CLEANOP_DELETE));
                byPackage.put(packageName, junks);
            }
        }
    }

    /** Empties the folders of the entries marked for deletion. */
    public void clearPkgJunkInfo(ArrayList<PkgJunkInfo> junks) {
        for (PkgJunkInfo junk : junks) {
            File[] children = junk.getCleanop() == PkgJunkInfo.CLEANOP_DELETE ? new File(junk.getPath()).listFiles() : null;
            if (children != null) {
                for (File child : children) {
                    JunkCleaner.delete(child);
                }
            }
        }
    }
}
