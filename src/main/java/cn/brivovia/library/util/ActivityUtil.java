/*
 * Names a page by its activity's simple class name, so a GameDetailActivity instance gives
 * "GameDetailActivity" without the package.
 */
package cn.brivovia.library.util;

import android.app.Activity;

/**
 * Facts about an activity for stats.
 */
public final class ActivityUtil {
    private ActivityUtil() {
    }

    /**
     * The page's name as stats carry it: the activity's simple class name.
     */
    public static String getPageName(Activity activity) {
        return activity.getClass().getSimpleName();
    }
}
