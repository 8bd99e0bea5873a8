/*
 * Click handler that reloads the rank tag list through RankFragment.loadData, which first returns
 * the state view to loading.
 */
package cn.brivovia.gamemanager.home.rank.view;

import android.view.View;

final class RankRefreshListener implements View.OnClickListener {
    final RankFragment fragment;

    RankRefreshListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadData();
    }
}
