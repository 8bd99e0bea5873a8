/*
 * Lists installed packages that lack FLAG_SYSTEM, each with its package name, version code,
 * version name and label, read through the web view's PackageManager.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

/** The apps the user installed (system apps left out). */
class GetInstalledAppTask extends BridgeTask {

    GetInstalledAppTask(JSONObject json, WebView webView) {
        super(json, webView);
    }

    @Override
    Object answer() throws Exception {
        PackageManager pm = webView.getContext().getPackageManager();
        JSONArray list = new JSONArray();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            // Updated system apps still carry FLAG_SYSTEM, so they are left out too; a package
            // without applicationInfo is skipped.
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // valueOf turns the CharSequence label into plain text for the JSON.
                list.put(new JSONObject().put("pkgName", info.packageName).put("versionCode", info.versionCode)
                        .put("versionName", info.versionName)
                        .put("name", String.valueOf(info.applicationInfo.loadLabel(pm))));
            }
        }
        return list;
    }
}
