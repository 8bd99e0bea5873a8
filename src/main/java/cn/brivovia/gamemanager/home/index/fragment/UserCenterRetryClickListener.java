/*
 * Retry click in the user center. It calls loadData and then sets the view to the loading state,
 * the reverse of the order RetryLoadClickListener uses on the index page.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;

import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;

final class UserCenterRetryClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterRetryClickListener(UserCenterFragment userCenterFragment) {
        this.fragment = userCenterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.loadData();
        this.fragment.setViewState(NGStateView.ContentState.LOADING);
    }
}
