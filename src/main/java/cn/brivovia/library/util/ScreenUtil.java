/*
 * Reads pixel sizes from the system resources' display metrics, which needs no Context; the
 * display getters and the status-bar height build on the same values.
 */
package cn.brivovia.library.util;

import android.content.res.Resources;

/** The device screen's size in pixels. */
public final class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns exactly getScreenWidth; there is no separate measure of a usable display area.
     */
    public static int getDisplayWidth() {
        return getScreenWidth();
    }

    public static int getDisplayHeight() {
        return getScreenHeight();
    }

    public static int getStatusBarHeight() {
        return ViewUtil.getStatusBarHeight(Resources.getSystem());
    }
}
