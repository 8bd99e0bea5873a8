/*
 * Maps web page loading events of SearchGameResultView onto its NGStateView states, and shows or
 * hides the related-word container as the page scrolls.
 */
package cn.brivovia.search.result.content;

import android.view.View;

import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.web.client.RangeListenerBase;

/**
 * SearchGameResultView 中网页加载状态与滚动位置的回调
 */
final class SearchStateListener extends RangeListenerBase {
    private final SearchGameResultView owner;
    private final View emptyView;

    SearchStateListener(SearchGameResultView owner, View emptyView) {
        this.owner = owner;
        this.emptyView = emptyView;
    }

    @Override
    public void onLoadStart(String url) {
        super.onLoadStart(url);
        this.owner.setState(NGStateView.ContentState.LOADING);
    }

    @Override
    public void onLoadFinish(String url) {
        super.onLoadFinish(url);
        this.owner.setState(NGStateView.ContentState.CONTENT);
    }

    @Override
    public void onLoadError(String url, String message) {
        super.onLoadError(url, message);
        this.owner.setState(NGStateView.ContentState.ERROR);
    }

    /**
     * The first argument is compared with the container height: with height 120, a value of 80
     * shows the container only if the list adapter has items, while 200 hides it; an empty list
     * leaves it as it was. Both values are then forwarded to scrollCallback.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        if (dx <= this.emptyView.getHeight()) {
            if (this.owner.resultList.getAdapter() != null && this.owner.resultList.getAdapter()
                .getItemCount() != 0) {
                this.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        if (this.owner.scrollCallback != null) {
            this.owner.scrollCallback.onRangeChanged(dx, dy);
        }
    }
}
