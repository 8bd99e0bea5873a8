/*
 * Shows one footer container in a LoadMoreAdapter and switches it among the loading, error and
 * no-more views while tracking a load-more state code. The constructor registers the footer with
 * the adapter, and setMoreView supplies the listener that onMoreViewShown calls. Each later call
 * to onDataAdded, pauseLoadMore, stopLoadMore, finishLoadMore or reset clears loadingMore, so the
 * next footer bind can ask for another page.
 */
package cn.brivovia.library.uilib.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.brivovia.library.stat.log.StatLog;

/**
 * Drives the load-more footer of a LoadMoreAdapter. state starts at 291; onMoreViewShown sets 260,
 * pauseLoadMore 732, stopLoadMore, an empty page and a no-more-only page set 408, and reset returns it to 291.
 */
public final class DefaultLoadMoreDelegate implements LoadMoreEventDelegate {

    private LoadMoreAdapter.LoadMoreListener loadMoreListener;
    private boolean hasData = false;

    /**
     * True between a listener call and the next data, pause, stop, retry, finish or reset call; it
     * blocks repeat listener calls while a page is loading.
     */
    private boolean loadingMore = false;

    private boolean isMoreEnabled = false;
    private boolean isNoMoreEnabled = false;
    private boolean isErrorEnabled = false;
    private int state = 291;

    LoadMoreAdapter adapter;

    private LoadMoreViewHolder moreViewHolder;

    public DefaultLoadMoreDelegate(LoadMoreAdapter adapter) {
        // Assigned before the holder is built, because the holder constructor reads
        // adapter.context.
        this.adapter = adapter;
        this.moreViewHolder = new LoadMoreViewHolder();
        adapter.addFooter(moreViewHolder);
    }

    public final void onMoreViewShown() {
        StatLog.log("DefaultEventDelegate# onMoreViewShowed");
        // Asks for at most one load at a time: a second bind of the footer while loadingMore is
        // true does nothing, and without a listener the state does not change.
        if (!loadingMore && loadMoreListener != null) {
            state = 260;
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public final void onDataAdded(int addedSize) {
        StatLog.log("DefaultEventDelegate# addData" + addedSize);
        if (isMoreEnabled) {
            // 数据添加后，根据当前状态切换对应的子视图
            if (addedSize == 0) {
                // An empty page shows no-more only in state 291, 260 or 408.
                if (state == 291 || state == 260 || state == 408){
                    moreViewHolder.showNoMore();
                    state = 408;
                }
            } else {
                // Example: in state 291 a page of 20 items shows the loading view. In state 260
                // the view and the state stay as they are, so a later empty page switches the
                // footer to no-more.
                if (isMoreEnabled && (state == 291 || state == 732)) {
                    moreViewHolder.showLoading();
                }
                hasData = true;
            }
        } else if (isNoMoreEnabled) {
            // Reached only when no more view is set but a no-more view is; then every call, with
            // items or without, shows no-more.
            moreViewHolder.showNoMore();
            state = 408;
        }

        // Cleared on every path, even when no branch above ran, so the next footer bind may load
        // again.
        loadingMore = false;
    }

    @Override
    public final void reset() {
        StatLog.log("DefaultEventDelegate# clear");
        hasData = false;
        state = 291;
        moreViewHolder.hideAll();
        loadingMore = false;
    }

    @Override
    public final void stopLoadMore() {
        StatLog.log("DefaultEventDelegate# stopLoadMore");
        moreViewHolder.showNoMore();
        state = 408;
        loadingMore = false;
    }

    @Override
    public final void pauseLoadMore() {
        StatLog.log("DefaultEventDelegate# pauseLoadMore");
        // Type 2 selects the error view, so a paused load shows the error view; if no error view
        // is set, updateView hides the footer.
        moreViewHolder.viewType = 2;
        moreViewHolder.updateView();
        state = 732;
        loadingMore = false;
    }

    @Override
    public final void retryLoadMore() {
        // Cleared first so that onMoreViewShown calls the listener again even while a load is
        // still marked as running.
        loadingMore = false;
        moreViewHolder.showLoading();
        onMoreViewShown();
    }

    @Override
    public final void finishLoadMore() {
        loadingMore = false;
        moreViewHolder.showLoading();
    }

    @Override
    public final void setMoreView(View view, LoadMoreAdapter.LoadMoreListener loadMoreListener) {
        moreViewHolder.moreView = view;
        this.loadMoreListener = loadMoreListener;
        isMoreEnabled = true;
        StatLog.log("DefaultEventDelegate# setMore");
    }

    @Override
    public final void setNoMoreView(View view) {
        moreViewHolder.noMoreView = view;
        isNoMoreEnabled = true;
        StatLog.log("DefaultEventDelegate# setNoMore");
    }

    @Override
    public final void setErrorView(View view) {
        moreViewHolder.errorView = view;
        isErrorEnabled = true;
        StatLog.log("DefaultEventDelegate# setErrorMore");
    }

    /**
     * Factory for the single footer: it builds one FrameLayout container and returns that same
     * container from every onCreateView, showing one of the three views inside it.
     */
    private final class LoadMoreViewHolder implements LoadMoreAdapter.LoadMoreViewFactory {

        private FrameLayout container;
        // 0: 隐藏, 1: 加载中, 2: 出错, 3: 没有更多
        int viewType = 0;
        View moreView;
        View noMoreView;
        View errorView;

        public LoadMoreViewHolder() {
            container = new FrameLayout(adapter.context);
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public final View onCreateView(ViewGroup parent) {
            StatLog.log("DefaultEventDelegate# onCreateView");
            return container;
        }

        @Override
        public final void onBindView(View view) {
            StatLog.log("DefaultEventDelegate# onBindView");
            // Binding the footer is what starts a load: type 1 asks for the next page and type 2
            // retries, while types 0 and 3 do nothing.
            switch (viewType) {
                case 1:
                    onMoreViewShown();
                    break;
                case 2:
                    retryLoadMore();
                    break;
            }
        }

        public final void updateView() {
            if (container == null) {
                return;
            }
            if (viewType == 0) {
                container.setVisibility(View.GONE);
            } else {
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }

                View newView = null;

                switch (viewType) {
                    case 1:
                        newView = moreView;
                        break;
                    case 2:
                        newView = errorView;
                        break;
                    case 3:
                        newView = noMoreView;
                        break;
                }

                // A type whose view was never set falls back to hideAll, which sets type 0 and
                // hides the container, so the recursion ends after one step.
                if (newView == null) {
                    hideAll();
                    return;
                }

                // Added once; later calls find the view already parented and only switch
                // visibility below.
                if (newView.getParent() == null) {
                    container.addView(newView);
                }

                // Leaves only newView visible and sets every other child of the container to GONE.
                for (int i = 0; i < container.getChildCount(); i++) {
                    if (container.getChildAt(i) == newView) {
                        newView.setVisibility(View.VISIBLE);
                    } else {
                        container.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }
        }

        public final void showLoading() {
            viewType = 1;
            updateView();
        }

        public final void showNoMore() {
            viewType = 3;
            updateView();
        }

        public final void hideAll() {
            viewType = 0;
            updateView();
        }

    }
}
