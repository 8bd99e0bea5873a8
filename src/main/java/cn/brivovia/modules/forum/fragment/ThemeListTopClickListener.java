package cn.brivovia.modules.forum.fragment;

import android.view.View;

final class ThemeListTopClickListener implements View.OnClickListener {
    final ThemeListFragment fragment;

    ThemeListTopClickListener(ThemeListFragment themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Holds no state of its own: each click scrolls the fragment's list back to the top.
        this.fragment.scrollToTop();
    }
}
