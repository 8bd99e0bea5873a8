/*
 * Caches the ConnectivityManager in init and classifies the active network on each call.
 */
package cn.brivovia.gamemanager.yz.lib.network;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

/** Reads the current connection type from the ConnectivityManager. */
public class NetworkInfoHelper {

    private static ConnectivityManager connectivity;

    public static void init() {
        connectivity = (ConnectivityManager) BrivoViaClientApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkInfo getNetworkType() {
        // Before init the manager is null, and every call reports UNAVAILABLE.
        android.net.NetworkInfo active = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (active == null || !active.isConnected()) {
            return NetworkInfo.UNAVAILABLE;
        }
        // Any connected type other than Wi-Fi, such as ethernet, is reported as MOBILE.
        return active.getType() == ConnectivityManager.TYPE_WIFI ? NetworkInfo.WIFI : NetworkInfo.MOBILE;
    }
}
