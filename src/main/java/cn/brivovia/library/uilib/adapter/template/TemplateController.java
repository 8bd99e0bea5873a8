/*
 * Defines the contract for a pull-to-refresh host. Presenters register load-more and retry hooks
 * here and trigger refresh or load-more through it. LoadMoreListener joins the can-load-more check
 * with the load-more action itself.
 */
package cn.brivovia.library.uilib.adapter.template;

public interface TemplateController {

    public void setLoadMoreChecker(LoadMoreChecker checker);

    public void setLoadMoreHost(LoadMoreListener listener);

    public void setRetryCallback(RetryCallback callback);

    public void onRefresh();

    public void onLoadMore();

    public static interface RetryCallback {

        public void onRetry();
    }

    public static interface LoadMoreChecker {

        public boolean canLoadMore();
    }

    public static interface LoadMoreListener extends LoadMoreChecker {

        public void onLoadMore();
    }
}
