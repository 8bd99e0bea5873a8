/*
 * Retry handler for the theme list: it switches the state view to LOADING before calling loadData,
 * so the loading state is already showing when the reload starts.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;

final class ThemeListEmptyRetryListener implements View.OnClickListener {
    final ThemeListFragment fragment;

    ThemeListEmptyRetryListener(ThemeListFragment themeListFragment) {
        this.fragment = themeListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.stateView.setState(NGStateView.ContentState.LOADING);
        this.fragment.loadData();
    }
}
