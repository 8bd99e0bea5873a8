/*
 * Load-more hook for the image list adapter: each request calls loadPage(fragment, false,
 * nextPage), while the retry button makes the same call with true.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;

final class ImageListLoadMoreListener implements LoadMoreAdapter.LoadMoreListener {

    final PlayerImageListFragment fragment;

    ImageListLoadMoreListener(PlayerImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        PlayerImageListFragment.loadPage(this.fragment, false, this.fragment.nextPage);
    }
}
