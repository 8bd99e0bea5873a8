/*
 * The single callback LoadMoreView invokes after switching its footer to loading.
 */
package cn.brivovia.gamemanager.business.common.ui.list.loadmore;

/** Asked for the next page when the list's end comes into view. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
