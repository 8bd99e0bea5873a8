/*
 * Forwards each scroll of the horizontal result list to the owner's scrollCallback when one is
 * set; dy is passed as both arguments and dx is dropped.
 */
package cn.brivovia.search.result.content;

import android.support.v7.widget.RecyclerView;

/**
 * SearchGameResultView 中横向列表的滚动监听
 */
final class SearchResultScrollListener extends RecyclerView.OnScrollListener {
    private final SearchGameResultView owner;

    SearchResultScrollListener(SearchGameResultView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.owner.scrollCallback != null) {
            this.owner.scrollCallback.onRangeChanged(dy, dy);
        }
    }
}
