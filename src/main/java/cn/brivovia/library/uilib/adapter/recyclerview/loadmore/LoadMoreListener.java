/*
 * Callback through which the load-more footer requests the next page.
 */
package cn.brivovia.library.uilib.adapter.recyclerview.loadmore;

public interface LoadMoreListener {
    void onLoadMore();
}
