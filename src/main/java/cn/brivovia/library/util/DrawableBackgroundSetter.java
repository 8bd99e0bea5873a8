/*
 * PopupWindowHelper background callback that applies the drawable captured at construction to the
 * anchor view when called.
 */
package cn.brivovia.library.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import cn.brivovia.library.uilib.adapter.popup.window.PopupWindowHelper;

final class DrawableBackgroundSetter implements PopupWindowHelper.BackgroundCallback {

    final View anchorView;
    final Drawable backgroundDrawable;

    DrawableBackgroundSetter(View anchorView, Drawable backgroundDrawable) {
        this.anchorView = anchorView;
        this.backgroundDrawable = backgroundDrawable;
    }

    @Override
    public final void applyBackground() {
        // The version check is needed because setBackground was added in API 16; below that, only
        // setBackgroundDrawable is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            anchorView.setBackground(backgroundDrawable);
        } else {
            anchorView.setBackgroundDrawable(backgroundDrawable);
        }
    }
}
