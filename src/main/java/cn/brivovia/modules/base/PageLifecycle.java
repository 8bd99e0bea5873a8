/*
 * Contract for paged content: report whether more exists, refresh it, or load the next page.
 */
package cn.brivovia.modules.base;

public interface PageLifecycle {

    /**
     * 是否有更多数据
     */
    boolean hasMore();

    /**
     * 刷新
     */
    void refresh();

    /**
     * 加载更多
     */
    void loadMore();
}
