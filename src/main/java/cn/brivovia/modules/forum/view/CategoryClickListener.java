/*
 * Tells the popup's listener that it was dismissed when the content view is clicked; it does not
 * close the popup itself.
 */
package cn.brivovia.modules.forum.view;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener {
    final CategoryPopupWindow owner;

    CategoryClickListener(CategoryPopupWindow categoryPopupWindow) {
        this.owner = categoryPopupWindow;
    }

    public final void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onDismissed();
        }
    }
}
