/*
 * Holds the parsed size and path list of one vector icon and draws it scaled into a rectangle.
 * draw recomputes each path's matrix only when the bounds change. It then paints every path with
 * the drawable's colour filter and alpha layered onto the path's own paint, restoring that paint
 * afterwards so the next draw starts from the parsed colours. newInstance gives each path a new
 * Paint while sharing the path geometry.
 */
package cn.elravo.svg;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import cn.elravo.svg.path.PathRenderer;
import cn.elravo.svg.path.SvgPathItem;

/**
 * A vector icon: its size in icon units and its paths, drawn in order. The path at index layer is
 * drawn in layerColor instead of its own colour; layer -1 tints nothing.
 */
public class Icon {
    public int width;
    public int height;
    public int pathCount;
    public int layer = -1;
    public int layerColor;
    protected SvgPathItem[] paths = new SvgPathItem[0];
    /**
     * The bounds the path matrices were last built for. It starts empty and draw never runs with
     * empty bounds, so the first real draw builds them.
     */
    private final Rect matrixBounds = new Rect();

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public PathRenderer[] getPaths() {
        return paths;
    }

    /**
     * A copy with paths of its own (same shapes, own paints), so it can be tinted without touching
     * the original.
     */
    public static Icon newInstance(Icon icon) {
        Icon copy = new Icon();
        copy.width = icon.width;
        copy.height = icon.height;
        copy.pathCount = icon.pathCount;
        copy.layer = icon.layer;
        copy.layerColor = icon.layerColor;
        copy.paths = new SvgPathItem[icon.paths.length];
        for (int i = 0; i < icon.paths.length; i++) {
            SvgPathItem from = icon.paths[i];
            SvgPathItem item = new SvgPathItem();
            item.name = from.name;
            item.path = from.path;
            // Paint is copied so tinting the copy leaves the original's colours alone; path and
            // pathMeasure objects stay shared.
            item.paint = new Paint(from.paint);
            item.pathMeasure = from.pathMeasure;
            item.style = from.style;
            item.length = from.length;
            item.order = from.order;
            copy.paths[i] = item;
        }
        return copy;
    }

    /**
     * Draws the paths stretched to bounds, with the drawable's colour filter and alpha.
     */
    public void draw(Canvas canvas, Rect bounds, ColorFilter colorFilter, int alpha) {
        if (width <= 0 || height <= 0 || bounds.isEmpty()) {
            return;
        }
        if (!bounds.equals(matrixBounds)) {
            matrixBounds.set(bounds);
            for (SvgPathItem item : paths) {
                // Scale per axis: for example, a 24x24 icon in 48x72 bounds gives 2 and 3.
                item.updateMatrix(bounds, (float) bounds.width() / width, (float) bounds.height() / height);
            }
        }
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        for (int i = 0; i < paths.length; i++) {
            Paint paint = paths[i].paint;
            int color = paint.getColor();
            if (i == layer) {
                paint.setColor(layerColor);
            }
            paint.setColorFilter(colorFilter);
            // Example: paint alpha 128 with drawable alpha 128 draws at 64.
            paint.setAlpha(paint.getAlpha() * alpha / 255);
            paths[i].drawTo(canvas);
            // setColor also restores the alpha changed above, since the colour includes it.
            paint.setColor(color);
            paint.setColorFilter(null);
        }
        canvas.restore();
    }
}
