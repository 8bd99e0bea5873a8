/*
 * Turns raw SVG resources into SvgDrawables. getIcon caches one parsed Icon per resource id under
 * a lock, so each resource is read once, and every drawable wraps it in a new IconHolder. All
 * public methods except fromResource call loadIcon, so the drawable tints a copy. The parser is
 * flat: it reads the size from the svg element and, for each path element whose fill is not none,
 * keeps the d data and a solid fill colour, ignoring groups, transforms and strokes.
 */
package cn.elravo.svg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.PathParser;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.elravo.svg.path.SvgPathItem;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes SvgDrawables from the application's raw SVG resources. Each resource is parsed once (its svg
 * size or viewBox and its filled paths) and the icon is shared by the drawables made from it.
 */
public final class SvgFactory {
    private static final SparseArray<Icon> icons = new SparseArray<>();

    /**
     * A drawable on the shared icon; call loadIcon before tinting it.
     */
    public static SvgDrawable fromResource(int resId) {
        return new SvgDrawable(new IconHolder(resId, getIcon(resId)));
    }

    /**
     * A drawable with an icon of its own, ready to tint.
     */
    public static SvgDrawable createDrawable(int resId) {
        return fromResource(resId).loadIcon();
    }

    public static SvgDrawable getDrawable(int resId) {
        return createDrawable(resId);
    }

    /**
     * A drawable tinted with the colour resource colorRes.
     */
    public static SvgDrawable getDrawable(Context context, int resId, int colorRes) {
        SvgDrawable drawable = createDrawable(resId);
        drawable.setTintColor(context.getResources().getColor(colorRes));
        return drawable;
    }

    /**
     * SVG drawables (also as the current state of a state list) are cached in a hardware layer.
     */
    public static int getLayerType(Drawable drawable) {
        // A StateListDrawable reports its current state through getCurrent, so a selector whose
        // current item is an SvgDrawable also gets a hardware layer.
        return drawable != null && drawable.getCurrent() instanceof SvgDrawable ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
    }

    private static synchronized Icon getIcon(int resId) {
        // A parse failure throws before put, so nothing is cached and the next call parses again.
        Icon icon = icons.get(resId);
        if (icon == null) {
            icon = parse(EventCenter.getInstance().getEnvironment().getApplicationContext().getResources(), resId);
            icons.put(resId, icon);
        }
        return icon;
    }

    private static Icon parse(Resources resources, int resId) {
        Icon icon = new Icon();
        List<SvgPathItem> paths = new ArrayList<>();
        try (InputStream in = resources.openRawResource(resId)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            // Only start tags matter; the icon size and paths are taken as they appear in document
            // order.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("svg".equals(parser.getName())) {
                    String viewBox = parser.getAttributeValue(null, "viewBox");
                    if (viewBox != null) {
                        // Example: "0 0 24 24" or "0,0,24,24" gives a 24 by 24 icon; the min-x and
                        // min-y values are dropped.
                        String[] box = viewBox.trim().split("[\\s,]+");
                        icon.width = Math.round(Float.parseFloat(box[2]));
                        icon.height = Math.round(Float.parseFloat(box[3]));
                    } else {
                        // Without a viewBox the width and height attributes are used, rounded, so
                        // "24.5px" gives 25.
                        icon.width = Math.round(parseLength(parser.getAttributeValue(null, "width")));
                        icon.height = Math.round(parseLength(parser.getAttributeValue(null, "height")));
                    }
                } else if ("path".equals(parser.getName())) {
                    String fill = parser.getAttributeValue(null, "fill");
                    if ("none".equals(fill)) {
                        continue;
                    }
                    SvgPathItem item = new SvgPathItem();
                    item.name = parser.getAttributeValue(null, "id");
                    item.path = PathParser.createPathFromPathData(parser.getAttributeValue(null, "d"));
                    item.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    item.paint.setStyle(Paint.Style.FILL);
                    item.paint.setColor(fill == null ? Color.BLACK : parseColor(fill));
                    // order records the position among kept paths, so skipped fill="none" paths
                    // leave no gaps.
                    item.order = paths.size();
                    paths.add(item);
                }
            }
        } catch (Exception e) {
            // Any IO, parse or number error surfaces as one IllegalArgumentException naming the
            // resource id.
            throw new IllegalArgumentException("bad SVG resource " + resId, e);
        }
        icon.paths = paths.toArray(new SvgPathItem[0]);
        icon.pathCount = icon.paths.length;
        return icon;
    }

    /** "24", "24px" and "24dp" all give 24. */
    private static float parseLength(String value) {
        // Every character but digits and dots is stripped. A missing attribute throws here, and
        // the catch in parse wraps it.
        return Float.parseFloat(value.replaceAll("[^0-9.]", ""));
    }

    /** #rgb, #rrggbb, #aarrggbb or a colour name. */
    private static int parseColor(String value) {
        if (value.length() == 4 && value.charAt(0) == '#') {
            // Example: "#f80" expands to "#ff8800", because Color.parseColor does not take the
            // three-digit form.
            value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2) + value.charAt(3) + value.charAt(3);
        }
        return Color.parseColor(value);
    }
}
