/*
 * Converts dp to whole pixels with the system display density, rounding to the nearest pixel: 3dp
 * at density 2.75 is 8.25, so 8px.
 */
package cn.brivovia.gamemanager.home.main.home.view.util;

import android.content.res.Resources;

/**
 * Sizes for the game rows.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
