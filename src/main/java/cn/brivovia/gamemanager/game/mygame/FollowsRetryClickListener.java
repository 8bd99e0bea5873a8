/*
 * Retry listener for the follows page; a click asks the fragment to reload its data and then
 * switches the view into the loading state.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.view.View;

import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;

final class FollowsRetryClickListener implements View.OnClickListener {
    final MyFollowsFragment fragment;

    FollowsRetryClickListener(MyFollowsFragment myFollowsFragment) {
        fragment = myFollowsFragment;
    }

    @Override
    public final void onClick(View v) {
        // 刷新状态
        fragment.reloadData();
        fragment.setViewState(NGStateView.ContentState.LOADING);// 改变状态
    }
}
