/*
 * Forwards the popup's dismissal to its CategorySelectListener, if one is set, whatever caused the
 * popup to close.
 */
package cn.brivovia.modules.forum.view;

import android.widget.PopupWindow;

final class CategoryDismissListener implements PopupWindow.OnDismissListener {
    final CategoryPopupWindow owner;

    CategoryDismissListener(CategoryPopupWindow categoryPopupWindow) {
        this.owner = categoryPopupWindow;
    }

    public final void onDismiss() {
        if (this.owner.listener != null) {
            this.owner.listener.onDismissed();
        }
    }
}
