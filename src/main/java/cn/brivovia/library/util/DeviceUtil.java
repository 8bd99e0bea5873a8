/*
 * Reads the IMEI, IMSI, Wi-Fi MAC address and ANDROID_ID through system services, turning a null
 * into an empty string.
 */
package cn.brivovia.library.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.brivovia.gamemanager.startup.init.AppComponents;

/**
 * Device identifiers the client reports. An identifier the system withholds reads as "".
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImei(Context context) {
        // RuntimeException covers the SecurityException thrown when the phone-state permission is
        // missing.
        try {
            return nonNull(telephony(context).getDeviceId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getImsi() {
        try {
            // Unlike the others, this method takes no context and uses the application context
            // from AppComponents.
            return nonNull(telephony(AppComponents.AppEnvironment.getInstance().getApplicationContext()).getSubscriberId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return nonNull(wifi.getConnectionInfo().getMacAddress());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The device's own id (ANDROID_ID).
     */
    public static String getUtdid(Context context) {
        // Only null is mapped here; no exception is caught, so one from the content resolver
        // reaches the caller.
        return nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
