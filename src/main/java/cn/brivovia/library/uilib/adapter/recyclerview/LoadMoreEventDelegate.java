/*
 * Calls an adapter makes to drive its load-more footer: counts of added data, the views to show,
 * and stopping, pausing, retrying, finishing and resetting paging.
 */
package cn.brivovia.library.uilib.adapter.recyclerview;

import android.view.View;

/**
 * "加载更多"事件的委托
 *
 */
public interface LoadMoreEventDelegate {
    void onDataAdded(int addNum);

    void setNoMoreView(View noMoreView);

    void setMoreView(View moreView, LoadMoreAdapter.LoadMoreListener loadMoreListener);

    void reset();

    void setErrorView(View errorView);

    void stopLoadMore();

    void pauseLoadMore();

    void retryLoadMore();

    void finishLoadMore();
}
