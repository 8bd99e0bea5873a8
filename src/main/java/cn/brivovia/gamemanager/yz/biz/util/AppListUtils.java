/*
 * Reads this app's own version and builds the report of installed non-system apps sent to the
 * server. The version readers fall back to "" or 0 when the package lookup fails. getAppList
 * returns the list text with its hash, so the caller can compare it with the hash it stored after
 * the last send.
 */
package cn.brivovia.gamemanager.yz.biz.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

/** This app's version, and the list of installed (non-system) apps reported to the server. */
public class AppListUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * [0]: a JSON object, package name to "package`versionCode", of the installed user apps;
     * [1]: the hash of [0], stored by the caller once the list was sent.
     */
    public static String[] getAppList() {
        Context context = BrivoViaClientApplication.getInstance();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        JSONObject json = new JSONObject();
        try {
            for (PackageInfo info : packages) {
                // Packages without application info are skipped, as are those flagged FLAG_SYSTEM;
                // updated system apps keep that flag and so are skipped too.
                if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    // Keyed by package name, so each package appears once; e.g. com.example.game
                    // at versionCode 12 gives the value "com.example.game`12".
                    json.put(info.packageName, info.packageName + "`" + info.versionCode);
                }
            }
        } catch (JSONException e) {
            // Callers get null instead of an array here and must check for it.
            return null;
        }
        String list = json.toString();
        // The hash is String.hashCode of the JSON text, so a changed version or an added or
        // removed app normally changes it.
        return new String[]{list, String.valueOf(list.hashCode())};
    }
}
