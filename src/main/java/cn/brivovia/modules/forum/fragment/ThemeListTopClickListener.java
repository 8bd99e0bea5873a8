package cn.brivovia.modules.forum.fragment;

import android.view.View;

final class ThemeListTopClickListener implements View.OnClickListener {
    final ThemeListFragment fragment;

    ThemeListTopClickListener(ThemeListFragment themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Holds no state of its own, and each click calls access$3800 on the fragment.
        ThemeListFragment.access$3800(this.fragment);
    }
}
