/*
 * A Drawable that fills its whole bounds with one solid colour and reports the given width and
 * height as its intrinsic size. ListDividerDecoration reads that intrinsic height as the divider's
 * thickness, both for spacing rows and for drawing.
 */
package cn.brivovia.library.uilib.generic.divider;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A divider line: one colour, a given thickness and (optionally) width.
 */
public class DividerDrawable extends Drawable {

    private final Paint paint = new Paint();
    private final int width;
    private final int height;

    public DividerDrawable(int color, int height) {
        // An intrinsic width of -1 means "no intrinsic width" to Drawable users, so this divider
        // stretches to whatever bounds it is given.
        this(color, -1, height);
    }

    public DividerDrawable(int color, int width, int height) {
        paint.setColor(color);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
