/*
 * Requests the next index page when the adapter asks for more. It skips the request while
 * isRefreshing is set, which IndexPtrHandler and HomeIndexLoadCallback set around refreshes.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;

final class IndexLoadMoreListener implements LoadMoreAdapter.LoadMoreListener {
    final HomeIndexFragment fragment;

    IndexLoadMoreListener(HomeIndexFragment homeIndexFragment) {
        this.fragment = homeIndexFragment;
    }

    @Override // cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter.LoadMoreListener
    public final void onLoadMore() {
        if (!this.fragment.isRefreshing) {
            this.fragment.loadNextPage();
        }
    }
}
