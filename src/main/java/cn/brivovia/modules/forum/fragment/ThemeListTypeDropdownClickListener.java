/*
 * Toggles the category popup under the theme list's type filter view. The popup is created on the
 * first click with the current types and uses the fragment as its listener.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.modules.forum.view.CategoryPopupWindow;

final class ThemeListTypeDropdownClickListener implements View.OnClickListener {
    final ThemeListFragment fragment;

    ThemeListTypeDropdownClickListener(ThemeListFragment themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The filter view is marked selected on every click, including a click that dismisses the
        // popup.
        this.fragment.typeFilterView.setSelected(true);
        // The popup is built once and then reused by every later click.
        if (this.fragment.categoryPopup == null) {
            this.fragment.categoryPopup = new CategoryPopupWindow(this.fragment.getActivity(), this.fragment.themeData.types);
            this.fragment.categoryPopup.listener = this.fragment;
        }
        CategoryPopupWindow categoryPopupWindow = this.fragment.categoryPopup;
        View anchor = this.fragment.typeFilterView;
        // Centre the popup horizontally under the anchor
        if (!categoryPopupWindow.isShowing()) {
            // Example: itemWidth 300 and an anchor width of 100 give an x offset of -100; the y
            // offset is half the anchor's layout height.
            categoryPopupWindow.showAsDropDown(anchor, -((categoryPopupWindow.itemWidth - anchor.getLayoutParams().width) / 2), anchor.getLayoutParams().height / 2);
        } else {
            categoryPopupWindow.dismiss();
        }
    }
}
