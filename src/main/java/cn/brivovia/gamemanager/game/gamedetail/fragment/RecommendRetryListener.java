/*
 * Click handler that calls restoreLoadMore on the recommend fragment's adapter, whatever view was
 * clicked.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.view.View;

final class RecommendRetryListener implements View.OnClickListener {
    final RecommendGameFragment fragment;

    RecommendRetryListener(RecommendGameFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        this.fragment.adapter.restoreLoadMore();
    }
}
