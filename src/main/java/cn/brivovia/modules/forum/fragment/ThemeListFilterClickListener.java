package cn.brivovia.modules.forum.fragment;

import android.view.View;

final class ThemeListFilterClickListener implements View.OnClickListener {
    final ThemeListFragment fragment;

    ThemeListFilterClickListener(ThemeListFragment themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Holds no state of its own: each click opens the fragment's sort menu.
        this.fragment.showSortMenu();
    }
}
