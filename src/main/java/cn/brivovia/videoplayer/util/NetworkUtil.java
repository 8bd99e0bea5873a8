/*
 * Reads the connected network through the application's ConnectivityManager and maps it to one of
 * the player's type codes. activeNetwork returns null unless a network is both active and
 * connected, and every other method checks that first. Wi-Fi and Ethernet both give 5, so isWifi
 * is true on Ethernet too. Mobile connections are ranked by their TelephonyManager subtype.
 */
package cn.brivovia.videoplayer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

/**
 * The device's connection, read for the player: types -1 none, 0 unknown, 1 2G, 2 2.5G, 3 2.75G,
 * 4 3G, 5 Wi-Fi, 6 4G.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) BrivoViaClientApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a network that is only connecting both count as none.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    public static boolean isNetworkAvailable() {
        return activeNetwork() != null;
    }

    public static boolean isWifi() {
        return getNetworkType() == 5;
    }

    public static int getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return 5;
        }
        // Any subtype not listed below gives 0.
        switch (info.getSubtype()) {
            // GPRS ranks as 2 (2.5G), while CDMA, iDEN and 1xRTT rank lower as 1 (2G).
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return 2;
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return 1;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return 3;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return 4;
            // LTE is the only subtype ranked 6 (4G).
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 6;
            default:
                return 0;
        }
    }
}
