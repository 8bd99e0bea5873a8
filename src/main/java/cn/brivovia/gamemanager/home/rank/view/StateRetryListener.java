/*
 * Retry click handler for a rank list's state view; it reloads the current page, which is page 1
 * whenever the callback showed the full error state.
 */
package cn.brivovia.gamemanager.home.rank.view;

import android.view.View;

final class StateRetryListener implements View.OnClickListener {
    final RankGameListFragment fragment;

    StateRetryListener(RankGameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadPage();
    }
}
