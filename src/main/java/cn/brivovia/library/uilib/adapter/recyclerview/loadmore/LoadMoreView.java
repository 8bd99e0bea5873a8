/*
 * Builds and drives a RecyclerView footer that shows one load-more state at a time inside a
 * FrameLayout. The two factory methods create the state views, wire the page listener and register
 * the footer with a HeaderFooterAdapter. The status field then selects which child refreshContent
 * makes visible. showLoading and showIdle redraw only when the status actually changes, and
 * onShown starts a page request when the footer comes on screen in the shown state.
 */
package cn.brivovia.library.uilib.adapter.recyclerview.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.recyclerview.FooterTextView;
import cn.brivovia.library.uilib.adapter.recyclerview.HeaderFooterAdapter;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.BaseViewHolder;

public class LoadMoreView extends BaseViewHolder<Object> {

    private View loadingView;
    /**
     * Current state, one of the constants below; a direct assignment does not redraw, the view
     * changes only when refreshContent next runs.
     */
    public int status = LOAD_MORE_STATUS_IDLE;
    public View noMoreView;
    private View errorView;

    /**
     * States are consecutive ints: idle 0, loading 1, shown 2, no more data 3, error 4.
     */
    private static final int LOAD_MORE_STATUS_IDLE = 0;
    private static final int LOAD_MORE_STATUS_LOADING = 1;
    private static final int LOAD_MORE_STATUS_SHOWN = LOAD_MORE_STATUS_LOADING + 1;
    private static final int LOAD_MORE_STATUS_NO_MORE_DATA = LOAD_MORE_STATUS_SHOWN + 1;
    private static final int LOAD_MORE_STATUS_ERROR = LOAD_MORE_STATUS_NO_MORE_DATA + 1;

    private LoadMoreListener loadMoreListener;
    private boolean shown = false;

    public LoadMoreView(View itemView) {
        super(itemView);
    }

    /**
     * Wraps a new FrameLayout, full width and content height (-1 and -2), in a holder; the state
     * views are added to it later, on first display.
     */
    private static LoadMoreView createLayout(Context context) {
        FrameLayout rootView = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.CENTER;
        rootView.setLayoutParams(layoutParams);
        return new LoadMoreView(rootView);
    }

    /**
     * Footer variant whose end state is a blank View, so reaching the end shows nothing readable,
     * while loading and error show text.
     */
    public static LoadMoreView createLoading(HeaderFooterAdapter adapter, LoadMoreListener listener) {
        LoadMoreView loadMoreView = createLayout(adapter.context);
        loadMoreView.setContainerBackground(Color.WHITE);
        // loading
        FooterTextView loadingText = new FooterTextView(adapter.context);
        loadingText.setFooterText(R.string.drop_down_list_footer_loading_text);
        // error
        FooterTextView errorText = new FooterTextView(adapter.context);
        errorText.setFooterText(R.string.network_load_err_click);
        // nothing
        View emptyView = new View(adapter.context);

        loadMoreView.loadingView = loadingText;
        loadMoreView.errorView = errorText;
        loadMoreView.noMoreView = emptyView;

        // Must follow the errorView assignment, because setLoadMoreListener attaches the retry
        // click handler only when errorView is already set.
        loadMoreView.setLoadMoreListener(listener);
        loadMoreView.showIdle();
        adapter.addFooterHolder(loadMoreView);
        return loadMoreView;
    }

    /**
     * Same as createLoading except that the end state shows a no-more-data text instead of a blank
     * view.
     */
    public static LoadMoreView createNoMore(HeaderFooterAdapter adapter, LoadMoreListener listener) {
        LoadMoreView loadMoreView = createLayout(adapter.context);
        loadMoreView.setContainerBackground(Color.WHITE);
        // loading
        FooterTextView loadingText = new FooterTextView(adapter.context);
        loadingText.setFooterText(R.string.drop_down_list_footer_loading_text);
        // error
        FooterTextView errorText = new FooterTextView(adapter.context);
        errorText.setFooterText(R.string.network_load_err_click);
        // noMore
        FooterTextView noMoreText = new FooterTextView(adapter.context);
        noMoreText.setFooterText(R.string.drop_down_list_footer_no_more_text);

        loadMoreView.loadingView = loadingText;
        loadMoreView.errorView = errorText;
        loadMoreView.noMoreView = noMoreText;

        loadMoreView.setLoadMoreListener(listener);
        loadMoreView.showIdle();
        adapter.addFooterHolder(loadMoreView);
        return loadMoreView;
    }

    @Override
    final public void onShown() {
        super.onShown();
        shown = true;
        if (status == LOAD_MORE_STATUS_SHOWN && loadMoreListener != null) {
            // Switching to loading before the request moves the status off shown, so another
            // onShown during the same load sends no second request.
            showLoading();
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    final public void onHidden() {
        super.onHidden();
        shown = false;
    }

    private FrameLayout getContainer() {
        return (FrameLayout) itemView;
    }

    /**
     * Idle hides the whole footer; otherwise the container is made visible and only the view for
     * the current status is shown, with loading and shown sharing the loading view. A missing view
     * for that status throws NullPointerException, and an unknown status hides the footer like
     * idle.
     */
    public void refreshContent() {
        if (status == LOAD_MORE_STATUS_IDLE) {
            itemView.setVisibility(View.GONE);
            return;
        }

        FrameLayout container = getContainer();
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }

        // All state views share one container, so hiding every child first keeps at most one of
        // them visible.
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            container.getChildAt(i).setVisibility(View.GONE);
        }

        switch (status) {
            case LOAD_MORE_STATUS_LOADING:
            case LOAD_MORE_STATUS_SHOWN:
                if (loadingView == null) {
                    throw new NullPointerException("You should invoking setLoadMoreView() first");
                }

                ensureContent(loadingView);
                loadingView.setVisibility(View.VISIBLE);
                break;
            case LOAD_MORE_STATUS_ERROR:
                if (errorView == null) {
                    throw new NullPointerException("You should invoking setErrorView() first");
                }

                ensureContent(errorView);
                errorView.setVisibility(View.VISIBLE);
                // only the error view is shown
                break;
            case LOAD_MORE_STATUS_NO_MORE_DATA:
                if (noMoreView == null) {
                    throw new NullPointerException("You should invoking setNoMoreView() first");
                }

                ensureContent(noMoreView);
                noMoreView.setVisibility(View.VISIBLE);
                break;
            default:
                itemView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * State views join the container lazily, once; a view that already has a parent is left alone,
     * so repeated refreshes never add it twice.
     */
    private void ensureContent(View content) {
        // add it if necessary
        if (content.getParent() == null) {
            getContainer().addView(content);
        }
    }

    /**
     * Redraws only on an actual change, so repeated calls while already loading do nothing.
     */
    public final void showLoading() {
        if (status != LOAD_MORE_STATUS_LOADING) {
            status = LOAD_MORE_STATUS_LOADING;
            refreshContent();
        }
    }

    public final void showIdle() {
        if (status != LOAD_MORE_STATUS_IDLE) {
            status = LOAD_MORE_STATUS_IDLE;
            refreshContent();
        }
    }

    /**
     * Keeps the listener for auto-loading in onShown and makes the error view a retry button; with
     * a null listener that button does nothing.
     */
    private void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (errorView != null) {
            errorView.setOnClickListener(new LoadMoreClickListener(this, listener));
        }
    }

    private void setContainerBackground(int color) {
        if (itemView != null) {
            itemView.setBackgroundColor(Color.WHITE);
        }
    }
}
