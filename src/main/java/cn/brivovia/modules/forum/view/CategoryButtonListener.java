/*
 * Tracks the category currently chosen in the popup's tag list. On a button click, it reports that
 * category to the popup's listener only if it differs from the last one reported, then dismisses
 * the popup.
 */
package cn.brivovia.modules.forum.view;

import android.view.View;
import android.widget.Button;

import cn.brivovia.gamemanager.home.category.CategoryListener;

final class CategoryButtonListener implements CategoryListener {
    final CategoryPopupWindow owner;
    /**
     * Both values start empty, so a click before any category change reports nothing but still
     * dismisses.
     */
    String selectedValue = "";
    String categoryValue = "";

    CategoryButtonListener(CategoryPopupWindow categoryPopupWindow) {
        this.owner = categoryPopupWindow;
    }

    @Override
    public final void onCategoryChanged(String str) {
        this.selectedValue = str;
    }

    public final void onClick(View view) {
        if (!this.selectedValue.equals(this.categoryValue)) {
            this.categoryValue = this.selectedValue;
            if (this.owner.listener != null) {
                this.owner.listener.onCategorySelected(((Button) view).getText().toString(), this.selectedValue);
            }
        }
        this.owner.dismiss();
    }
}
