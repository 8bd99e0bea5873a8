/*
 * Reports the current connection from the active network info. No info, or a network that is not
 * connected, gives UNAVAILABLE. Wi-Fi or Ethernet maps to WIFI, and any other connected type maps
 * to MOBILE.
 */
package cn.brivovia.library.network.state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.brivovia.gamemanager.startup.init.AppComponents;

/**
 * The device's connection now: none, Wi-Fi (or Ethernet) or mobile.
 */
public final class NetworkStateManager {
    private NetworkStateManager() {
    }

    public static NetworkState getNetworkState() {
        // Uses the application context from AppEnvironment, so that environment must be set up
        // before this is called.
        Context context = AppComponents.AppEnvironment.getInstance().getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkState.UNAVAILABLE;
        }
        int type = info.getType();
        // Any connected type other than Wi-Fi or Ethernet, for example a VPN or Bluetooth type,
        // falls through to MOBILE.
        return type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET
                ? NetworkState.WIFI : NetworkState.MOBILE;
    }
}
