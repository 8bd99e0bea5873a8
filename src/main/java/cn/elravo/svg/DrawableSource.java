/*
 * Pairs an Icon with a scale, and createBitmap sizes a blank ARGB_8888 bitmap from the two.
 */
package cn.elravo.svg;

import android.graphics.Bitmap;

/**
 * What an SvgDrawable is made from: the shared icon and the scale (pixels per icon unit) it is
 * shown at.
 */
public class DrawableSource {
    public Icon icon;
    public float scale = 1.0f;

    public DrawableSource(Icon icon, float scale) {
        this.icon = icon;
        this.scale = scale;
    }

    /**
     * A bitmap that holds the icon at this scale, at least 1x1.
     */
    public Bitmap createBitmap() {
        // Rounding up keeps fractional sizes whole: 10 units at scale 1.25 gives 13 px, and an
        // icon of width 0 still gives 1.
        int width = Math.max(1, (int) Math.ceil(icon.getWidth() * scale));
        int height = Math.max(1, (int) Math.ceil(icon.getHeight() * scale));
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
