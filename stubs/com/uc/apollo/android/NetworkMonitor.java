// Stand-in for the Apollo SDK's network monitor (vendor code not available): the current network
// type of the app's process. Listeners are kept; this stand-in watches no connectivity changes.
package com.uc.apollo.android;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkMonitor {
    public enum NetworkType {
        NONE, WIFI, MOBILE
    }

    public interface NetworkListener {
        void onNetworkChanged(NetworkType type);
    }

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    private final CopyOnWriteArrayList<NetworkListener> listeners = new CopyOnWriteArrayList<NetworkListener>();

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public static NetworkType getNetworkType() {
        Context context = ActivityThread.currentApplication();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
    }

    public void addListener(NetworkListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }
}
