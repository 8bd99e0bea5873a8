package cn.brivovia.modules.forum.fragment;

import android.view.View;

final class ThemeListFilterClickListener implements View.OnClickListener {
    final ThemeListFragment fragment;

    ThemeListFilterClickListener(ThemeListFragment themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Holds no state of its own, and each click calls access$3900 on the fragment.
        ThemeListFragment.access$3900(this.fragment);
    }
}
