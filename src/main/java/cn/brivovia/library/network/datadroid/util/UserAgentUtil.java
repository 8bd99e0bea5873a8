/*
 * Joins the OS release, the default locale's language tag and the device model into one user-agent
 * fragment, read fresh on each call.
 */
package cn.brivovia.library.network.datadroid.util;

import android.os.Build;

/**
 * The device part of a user agent, such as "Linux; U; Android 15; en-US; Pixel 8".
 */
public final class UserAgentUtil {

    private UserAgentUtil() {
    }

    public static String getDeviceInfo() {
        return "Linux; U; Android " + Build.VERSION.RELEASE + "; " + java.util.Locale.getDefault().toLanguageTag() + "; " + Build.MODEL;
    }
}
