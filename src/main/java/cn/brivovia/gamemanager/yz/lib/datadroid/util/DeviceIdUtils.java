/*
 * Uses the Settings.Secure ANDROID_ID string, read through the context's content resolver, as the
 * device id.
 */
package cn.brivovia.gamemanager.yz.lib.datadroid.util;

import android.content.Context;
import android.provider.Settings;

/** The device's id as the client reports it: the Android id. */
public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
