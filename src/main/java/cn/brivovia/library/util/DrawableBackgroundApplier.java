/*
 * Background callback for PopupWindowHelper that sets the stored drawable as the anchor view's
 * background each time it is invoked.
 */
package cn.brivovia.library.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import cn.brivovia.library.uilib.adapter.popup.window.PopupWindowHelper;

final class DrawableBackgroundApplier implements PopupWindowHelper.BackgroundCallback {

    final View anchorView;
    final Drawable backgroundDrawable;

    DrawableBackgroundApplier(View anchorView, Drawable backgroundDrawable) {
        this.anchorView = anchorView;
        this.backgroundDrawable = backgroundDrawable;
    }

    @Override
    public final void applyBackground() {
        // View.setBackground exists only from API 16 (Jelly Bean), so older devices fall back to
        // the deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            anchorView.setBackground(backgroundDrawable);
        } else {
            anchorView.setBackgroundDrawable(backgroundDrawable);
        }
    }
}
