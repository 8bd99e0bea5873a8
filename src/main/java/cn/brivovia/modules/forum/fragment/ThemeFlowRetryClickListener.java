/*
 * Click handler for a theme flow fragment's retry view; it calls retry directly and resets no
 * header state first.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

final class ThemeFlowRetryClickListener implements View.OnClickListener {
    final ThemeFlowBaseFragment fragment;

    ThemeFlowRetryClickListener(ThemeFlowBaseFragment themeFlowBaseFragment) {
        this.fragment = themeFlowBaseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.retry();
    }
}
