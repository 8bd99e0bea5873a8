/*
 * On a tap, asks the fragment to reload and then switches its state view to LOADING; the request
 * callbacks later replace that state with content or the empty tip.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.view.View;

import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;

final class RetryClickListener implements View.OnClickListener {
    final MyGamesFragment fragment;

    RetryClickListener(MyGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.reload();
        this.fragment.setViewState(NGStateView.ContentState.LOADING);
    }
}
