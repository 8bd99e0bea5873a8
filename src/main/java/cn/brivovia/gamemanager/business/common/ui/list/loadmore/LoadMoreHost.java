/*
 * The five footer states a list can set on its load-more footer; LoadMoreView implements them.
 */
package cn.brivovia.gamemanager.business.common.ui.list.loadmore;

/** A list that shows a load-more footer in one of its states. */
public interface LoadMoreHost {
    void showNoMoreStatus();

    void showLoadingMoreStatus();

    void showLoadMoreErrorStatus();

    void showHasMoreStatus();

    void hideLoadMoreStatus();
}
