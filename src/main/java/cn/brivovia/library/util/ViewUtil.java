/*
 * Static view helpers: reads the status bar height from the framework's dimension resource, sets a
 * view's background, and maps a view's screen position to coordinates relative to a given origin.
 */
package cn.brivovia.library.util;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View geometry and looks.
 */
public final class ViewUtil {
    private ViewUtil() {
    }

    /**
     * The system status bar height in pixels, or 0 when the system does not say.
     */
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, which gives the fallback of 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Where the view sits on screen, measured from the given origin.
     */
    public static Point getRelativeLocation(View view, int originX, int originY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Example: a view at (120, 300) with the origin at (20, 100) gives (100, 200).
        return new Point(location[0] - originX, location[1] - originY);
    }
}
