/*
 * Retry button of the index state view. It shows the loading state, then reloads the first page,
 * whose callback later sets content or error.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;

import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;

final class RetryLoadClickListener implements View.OnClickListener {
    final HomeIndexFragment fragment;

    RetryLoadClickListener(HomeIndexFragment homeIndexFragment) {
        this.fragment = homeIndexFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.stateView.setState(NGStateView.ContentState.LOADING);
        this.fragment.loadFirstPage(true);
    }
}
