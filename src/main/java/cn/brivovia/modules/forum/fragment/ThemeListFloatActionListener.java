/*
 * Connects the floating action button to the theme list fragment: the primary button hands off to
 * the fragment's onFloatActionClick, while the secondary button only collapses the button itself.
 */
package cn.brivovia.modules.forum.fragment;

import cn.brivovia.library.uilib.adapter.floataction.FloatActionListener;

final class ThemeListFloatActionListener implements FloatActionListener {
    final ThemeListFragment fragment;

    ThemeListFloatActionListener(ThemeListFragment themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override // cn.brivovia.library.uilib.adapter.floataction.FloatActionListener
    public final void onPrimaryClick() {
        this.fragment.onFloatActionClick();
    }

    @Override // cn.brivovia.library.uilib.adapter.floataction.FloatActionListener
    public final void onSecondaryClick() {
        this.fragment.floatActionButton.collapse();
    }
}
