/*
 * Retry handler for the list's empty view: each click calls retryLoadMore on the adapter of the
 * PlayerImageListFragment it was built with.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

final class EmptyViewRetryClickListener implements View.OnClickListener {

    final PlayerImageListFragment fragment;

    EmptyViewRetryClickListener(PlayerImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.adapter.retryLoadMore();
    }
}
