/*
 * Load-more callback for the rank list footer that requests the next page; pageIndex already
 * points at it, since the callback advances it after each loaded page.
 */
package cn.brivovia.gamemanager.home.rank.view;

import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;

final class RankLoadMoreListener implements LoadMoreAdapter.LoadMoreListener {
    final RankGameListFragment f;
    RankLoadMoreListener(RankGameListFragment fragment) {
        f = fragment;
    }

    @Override
    public void onLoadMore() {
        f.loadPage();
    }
}
