/*
 * Fixes the scale to the system display density, so one icon unit draws as one dp, and records
 * which resource the icon came from.
 */
package cn.elravo.svg;

import android.content.res.Resources;

/**
 * Source of an icon loaded from a raw resource (resId) or built in code (resId 0), shown at the
 * screen density.
 */
public final class IconHolder extends DrawableSource {
    public final int resId;

    public IconHolder(int resId, Icon icon) {
        super(icon, Resources.getSystem().getDisplayMetrics().density);
        this.resId = resId;
    }
}
