/*
 * Draws an Icon into its bounds, keeping its own scale, alpha, colour filter and tinted layer and
 * handing them to Icon.draw each time. The scale only sets the intrinsic size, while the drawn
 * size follows the bounds. copy and loadIcon give it a separate Icon. Subclasses that implement
 * Animatable start with onAttach and stop with onDetach.
 */
package cn.elravo.svg;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Drawable of an SVG icon. It starts on the source's shared icon; loadIcon gives it an icon of its
 * own, which tinting (setLayerColor, setTintColor) is meant for.
 */
public class SvgDrawable extends Drawable {
    public final DrawableSource source;
    public Icon icon;
    protected int layer = -1;
    protected int layerColor;
    private float scale;
    private ColorFilter colorFilter;
    private int alpha = 255;

    public SvgDrawable(DrawableSource source) {
        this.source = source;
        this.icon = source.icon;
        this.scale = source.scale;
    }

    public SvgDrawable loadIcon() {
        this.icon = Icon.newInstance(source.icon);
        return this;
    }

    /**
     * A new drawable of the same source with its own icon and this one's scale, tint and alpha.
     */
    public SvgDrawable copy() {
        // loadIcon first gives the copy its own Icon, so tinting one drawable never changes the
        // other's paints.
        SvgDrawable copy = new SvgDrawable(source).loadIcon();
        copy.scale = scale;
        copy.layer = layer;
        copy.layerColor = layerColor;
        copy.colorFilter = colorFilter;
        copy.alpha = alpha;
        return copy;
    }

    /**
     * Draws the path at index layer in color.
     */
    public void setLayerColor(int layer, int color) {
        this.layer = layer;
        this.layerColor = color;
        invalidateSelf();
    }

    /**
     * Draws every path in color.
     */
    public void setTintColor(int color) {
        // SRC_IN keeps each pixel's coverage and replaces its colour, so every path draws in color
        // with its shape intact.
        setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    /**
     * Pixels per icon unit, which sets the intrinsic size.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * The view showing this drawable was attached: an animated drawable starts.
     */
    public void onAttach() {
        if (this instanceof Animatable) {
            ((Animatable) this).start();
        }
    }

    public void onDetach() {
        if (this instanceof Animatable) {
            ((Animatable) this).stop();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells the view there is no intrinsic size. Example: 24 units at scale 2.625 gives 63.
        return icon == null ? -1 : Math.round(icon.getWidth() * scale);
    }

    @Override
    public int getIntrinsicHeight() {
        return icon == null ? -1 : Math.round(icon.getHeight() * scale);
    }

    @Override
    public void draw(Canvas canvas) {
        if (icon != null) {
            // The layer is written into the icon on every draw, so drawables sharing one icon each
            // draw with their own layer setting.
            icon.layer = layer;
            icon.layerColor = layerColor;
            icon.draw(canvas, getBounds(), colorFilter, alpha);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the alpha or filter.
        return PixelFormat.TRANSLUCENT;
    }
}
