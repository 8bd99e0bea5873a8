/*
 * Classifies the current connection as wifi, 2G, 2G WAP, 3G, 4G or unavailable, and stamps the
 * chosen NetworkType constant with a subtype description and the operator name. detectNetworkType
 * first picks a NetworkInfo: the active one, else an available wifi, else an available mobile. It
 * then maps that NetworkInfo's type and subtype, and finally fills subtypeName and operatorName.
 * The two managers are looked up lazily and kept in static fields shared by all calls. Failures
 * while classifying are logged and give UNAVAILABLE.
 */
package com.alibaba.mbg.maga.android.core.network.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public final class NetworkTypeDetector {

    /**
     * Both managers are kept in statics after the first lookup, so later calls reuse the services
     * from the first context.
     */
    private static ConnectivityManager connectivityManager;
    private static TelephonyManager telephonyManager;

    public static NetworkType detectNetworkType(Context context) {
        NetworkType at = null;
        // Declared outside the try so the subtype step below can still read it after an exception,
        // or when the result is unavailable.
        NetworkInfo networkInfo = null;
        try {
            if (connectivityManager == null) {
                // If getSystemService returns null, the field stays null, the next line throws and
                // the call reports UNAVAILABLE; the lookup is tried again on the next call.
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            networkInfo = connectivityManager.getActiveNetworkInfo();

            // With no active network, wifi is used if available, otherwise mobile if available.
            if (networkInfo == null) {
                NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // When both are available, wifi wins. Mobile is used only if it is available;
                // otherwise networkInfo stays null.
                if (wifi == null || !wifi.isAvailable()) {
                    if (mobile != null && mobile.isAvailable()) {
                        networkInfo = mobile;
                    }
                } else {
                    networkInfo = wifi;
                }
            }

            // A roaming network counts as present even when it is neither connected nor
            // connecting.
            if (networkInfo == null
                    || (!networkInfo.isConnectedOrConnecting()
                    && !networkInfo.isRoaming())) {
                at = null;
            } else {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    at = NetworkType.WIFI;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Subtypes numbered up to NETWORK_TYPE_CDMA (except UMTS), 1xRTT and iDEN count
                    // as 2G; extra info containing "wap" marks the WAP variant.
                    int subtype = networkInfo.getSubtype();
                    // Example: EDGE (2) is at most CDMA (4) and is not UMTS (3), so it counts as
                    // 2G. LTE (13) is above 4 and is neither 1xRTT (7) nor iDEN (11), so it
                    // reaches the 3G branch.
                    if ((subtype <= TelephonyManager.NETWORK_TYPE_CDMA
                            && subtype != TelephonyManager.NETWORK_TYPE_UMTS)
                            || subtype == TelephonyManager.NETWORK_TYPE_1xRTT
                            || subtype == TelephonyManager.NETWORK_TYPE_IDEN) {
                        String extraInfo = networkInfo.getExtraInfo();
                        // contains is case-sensitive, so extra info reading "WAP" in capitals
                        // gives plain NET_2G.
                        if (extraInfo != null && extraInfo.contains("wap")) {
                            at = NetworkType.NET_2G_WAP;
                        } else {
                            at = NetworkType.NET_2G;
                        }
                    } else {
                        at = NetworkType.NET_3G;
                        // Looked up afresh from the context here, not through the cached
                        // telephonyManager field. The 4G test reads this manager's network type,
                        // not the NetworkInfo's subtype.
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        // Only LTE is promoted to 4G; every other faster subtype stays 3G.
                        if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                            at = NetworkType.NET_4G;
                        }
                    }
                } else {
                    // other network types are treated as wifi.
                    at = NetworkType.WIFI;
                }
            }
        } catch (Exception e) {
            // Any exception leaves at null, which becomes UNAVAILABLE below.
            Log.w("MagaManager", e);
        }

        if (at == null) {
            at = NetworkType.UNAVAILABLE;
        }

        // 获取子类型描述
        if (at == NetworkType.WIFI) {
            // at is a shared static constant, so subtypeName and operatorName are overwritten on
            // every call and seen by every holder.
            at.subtypeName = "wifi";
        } else if (networkInfo != null) {
            // Extra info takes priority over the subtype name.
            String netType = networkInfo.getExtraInfo();
            if (netType == null) {
                netType = networkInfo.getSubtypeName();
            }
            // This also runs for UNAVAILABLE when a NetworkInfo was found but is not connected, so
            // that constant can carry a subtype name. When no NetworkInfo was found, subtypeName
            // is left unchanged.
            at.subtypeName = netType;
        }

        // 获取运营商

        String opt = "unknown";
        if (telephonyManager == null) {
            // Cached on first use, in the same way as connectivityManager.
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        try {
            // If this throws, the exception is only logged and opt keeps "unknown".
            opt = telephonyManager.getNetworkOperatorName();
        } catch (Exception e) {
            Log.w("MagaManager", e);
        }

        // A null or empty operator name is stored as "unknown".
        if (opt == null || opt.length() == 0) {
            at.operatorName = "unknown";
        } else {
            at.operatorName = opt;
        }
        return at;
    }
}
