/*
 * Click handler for the list's load-more error footer that asks the fragment to request the page
 * at its current pageIndex again.
 */
package cn.brivovia.gamemanager.home.rank.view;

import android.view.View;

final class ErrorRetryListener implements View.OnClickListener {
    final RankGameListFragment f;
    ErrorRetryListener(RankGameListFragment fragment) {
        f = fragment;
    }

    @Override
    public void onClick(View v) {
        f.loadPage();
    }
}
