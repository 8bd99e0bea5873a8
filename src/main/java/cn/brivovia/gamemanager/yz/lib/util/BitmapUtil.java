/*
 * Shrinks pictures to the size they are shown at, either by scaling a decoded bitmap to a rect or
 * by subsampling while decoding a file.
 */
package cn.brivovia.gamemanager.yz.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/** Decoding and scaling pictures to the space they are shown in. */
public class BitmapUtil {

    /**
     * The bitmap scaled to fit the rect (keeping its proportions), or to fill it when fill is set;
     * only made smaller unless enlarge is set. A null bitmap gives null.
     */
    public static Bitmap scaleToRect(Rect rect, Bitmap bitmap, boolean fill, boolean enlarge) {
        if (bitmap == null || rect.width() <= 0 || rect.height() <= 0) {
            // An empty rect leaves the bitmap as it is.
            return bitmap;
        }
        float sx = rect.width() / (float) bitmap.getWidth();
        float sy = rect.height() / (float) bitmap.getHeight();
        // e.g. a 400x400 bitmap in a 200x100 rect: sx is 0.5 and sy is 0.25, so fitting takes 0.25
        // (100x100) and filling takes 0.5 (200x200).
        float scale = fill ? Math.max(sx, sy) : Math.min(sx, sy);
        if (scale >= 1f && !enlarge) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Decodes a file at the largest power-of-two reduction that still covers width x height; null if unreadable. */
    public static Bitmap decodeFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The first pass read only the size. e.g. 4000x3000 asked for 1000x700 doubles to 2, then
        // to 4 (1000x750 still covers the size), and stops before 8.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
