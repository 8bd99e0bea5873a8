// Stand-in for the Apollo player shell's drawables (vendor code not available; its art is not).
// Plain placeholders: the lock button is a red square when locked and a grey one when unlocked,
// the charging bolt a small yellow bitmap.
package com.uc.apollo.default_shell;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();
    Resources resources;

    static ResourceManager getInstance() {
        return INSTANCE;
    }

    Drawable getDrawable(int id) {
        switch (id) {
            case IconIds.LOCKED:
                return square(0xFFE04040);
            case IconIds.UNLOCKED:
                return square(0xFF909090);
            case ImageIds.CHARGING_BOLT:
                Bitmap bolt = Bitmap.createBitmap(6, 10, Bitmap.Config.ARGB_8888);
                bolt.eraseColor(0xFFFFD000);
                return new BitmapDrawable(resources, bolt);
            default:
                return null;
        }
    }

    private static Drawable square(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setSize(48, 48);
        return drawable;
    }
}
