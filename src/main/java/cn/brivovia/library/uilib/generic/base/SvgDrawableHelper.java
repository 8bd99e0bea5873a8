/*
 * Resolves drawables and layer types through one static SvgDrawableProvider, which setProvider
 * sets for every caller. With no provider, drawables come from Resources.getDrawable and every
 * layer type reads as LAYER_TYPE_NONE. The side and background getters pass the layer, layer color
 * and size to the provider only when the target code matches their slot: 1 background, 2 left, 3
 * top, 4 right, 5 bottom, and 0 for getTypedDrawable. Layer types are combined through a weight
 * table in which the lower weight wins.
 */
package cn.brivovia.library.uilib.generic.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseIntArray;
import android.view.View;

public final class SvgDrawableHelper {

    /**
     * Null until setProvider is called. Each method checks it on every call, so replacing it
     * affects later lookups only.
     */
    private static SvgDrawableProvider provider;
    // layer type -> 权重，权重小的优先
    private static SparseIntArray layerTypes = new SparseIntArray();
    static {
        layerTypes.put(View.LAYER_TYPE_SOFTWARE, 0);
        layerTypes.put(View.LAYER_TYPE_NONE, 1);
        layerTypes.put(View.LAYER_TYPE_HARDWARE, 2);
    }

    public static void setProvider(SvgDrawableProvider p) {
        provider = p;
    }

    public static Drawable getDrawable(Context context, int id) {
        return provider != null ? provider.getDrawable(context, id) : context.getResources().getDrawable(id);
    }

    public static Drawable getDrawable(Context context, int id, int layer, int layerColor) {
        return getDrawable(context, id, layer, layerColor, 0, 0);
    }

    /**
     * The layered path asks the provider without a Context, and the Resources fallback ignores the
     * layer and color. Bounds are set only when width and height are both above 0, so the
     * background path, which passes 0 and 0, leaves the bounds as loaded.
     */
    private static Drawable getDrawable(Context context, int id, int layer, int layerColor, int width, int height) {
        Drawable d;
        if (provider != null) {
            d = provider.getDrawable(id, layer, layerColor);
        } else {
            d = context.getResources().getDrawable(id);
        }
        if (d != null && width > 0 && height > 0) {
            d.setBounds(0, 0, width, height);
        }
        return d;
    }

    public static Drawable getLeftDrawable(Context context, int id, int layer, int layerColor, int width, int height, int layerColorTarget) {
        return layerColorTarget == 2 ? getDrawable(context, id, layer, layerColor, width, height) : getDrawable(context, id);
    }

    public static Drawable getTopDrawable(Context context, int id, int layer, int layerColor, int width, int height, int layerColorTarget) {
        return layerColorTarget == 3 ? getDrawable(context, id, layer, layerColor, width, height) : getDrawable(context, id);
    }

    public static Drawable getRightDrawable(Context context, int id, int layer, int layerColor, int width, int height, int layerColorTarget) {
        return layerColorTarget == 4 ? getDrawable(context, id, layer, layerColor, width, height) : getDrawable(context, id);
    }
    public static Drawable getBottomDrawable(Context context, int id, int layer, int layerColor, int width, int height, int layerColorTarget) {
        return layerColorTarget == 5 ? getDrawable(context, id, layer, layerColor, width, height) : getDrawable(context, id);
    }

    public static Drawable getBackgroundDrawable(Context context, int id, int layer, int layerColor, int layerColorTarget) {
        return layerColorTarget == 1 ? getDrawable(context, id, layer, layerColor) : getDrawable(context, id);
    }

    public static Drawable getTypedDrawable(Context context, int id, int layer, int layerColor, int layerColorTarget) {
        return layerColorTarget == 0 ? getDrawable(context, id, layer, layerColor) : getDrawable(context, id);
    }

    public static Drawable buildStateDrawable(
            Drawable drawableUsual,
            Drawable drawablePress,
            Drawable drawablePressU,
            Drawable drawableCheck1,
            Drawable drawableUnable) {
        // StateListDrawable uses the first state set that matches, so the order matters. Pressed
        // and enabled comes first, so pressed and selected shows only when that fails, for example
        // a disabled, selected view being pressed. Disabled wins over checked, and the empty set
        // added last is the fallback. Null arguments are skipped, and an empty StateListDrawable
        // is returned rather than null.
        StateListDrawable drawable = new StateListDrawable();
        if (drawablePress != null) {
            drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, drawablePress);
        }
        if (drawablePressU != null) {
            drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_selected}, drawablePressU);
        }
        if (drawableUnable != null) {
            drawable.addState(new int[]{-android.R.attr.state_enabled}, drawableUnable);
        }
        if (drawableCheck1 != null) {
            drawable.addState(new int[]{android.R.attr.state_checked}, drawableCheck1);
        }
        if (drawableUsual != null) {
            drawable.addState(new int[] {}, drawableUsual);
        }
        return drawable;
    }

    /**
     * Returns null when no provider is set.
     */
    public static Drawable wrapDrawable(Drawable drawable) {
        return provider != null ? provider.wrapDrawable(drawable) : null;
    }

    /**
     * Does nothing without a provider.
     */
    public static void setDrawableBounds(Drawable drawable, int width, int height) {
        if (provider != null) {
            provider.setDrawableBounds(drawable, width, height);
        }
    }

    /**
     * For example, a drawable the provider reports as HARDWARE merged with NONE gives NONE, while
     * one reported as SOFTWARE gives SOFTWARE.
     */
    public static int getLayerType(Drawable drawable, int originLayerType) {
        // Merges the drawable's layer type with the origin type; the smaller weight wins.
        return mergeLayerType(getLayerType(drawable), originLayerType);
    }

    public static int getLayerType(Drawable drawable) {
        return provider != null ? provider.getLayerType(drawable) : View.LAYER_TYPE_NONE;
    }

    public static int mergeLayerType(int d, int originLayerType) {
        // A type not in the table reads as weight 0 from SparseIntArray.get, the same as SOFTWARE.
        int weight = layerTypes.get(d);
        int originWeight = layerTypes.get(originLayerType);
        int minWeight = Math.min(weight, originWeight);
        // Returns the type with the smaller weight and keeps d on a tie. For example, merging
        // HARDWARE (2) with SOFTWARE (0) gives SOFTWARE.
        return minWeight != weight ? originLayerType : d;
    }

    public interface SvgDrawableProvider {
        Drawable getDrawable(int id, int layer, int layerColor);
        Drawable getDrawable(Context context, int id);
        Drawable wrapDrawable(Drawable drawable);
        void setDrawableBounds(Drawable drawable, int width, int height);
        int getLayerType(Drawable drawable);
    }

    static boolean hasProvider() {
        return provider != null;
    }

}
