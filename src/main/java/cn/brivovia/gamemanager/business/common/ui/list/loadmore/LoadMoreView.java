/*
 * Footer holder whose status field drives both its visibility and the text of its
 * RecyclerLoadMoreAnimView. When it is attached to the window in has-more, it calls loadMore.
 * loadMore switches to loading before asking the listener, so attaching again while loading sends
 * no second request. The host then sets no-more, error, has-more or hidden. Text changes only show
 * once setLoadMoreView has been called.
 */
package cn.brivovia.gamemanager.business.common.ui.list.loadmore;

import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.modules.moment.R;

import com.norrirel.adapter.viewholder.ItemViewHolder;

/**
 * A list's load-more footer (added to the adapter as a footer holder). When it comes into view with
 * more to load, it asks its listener for the next page; a tap after an error asks again.
 */
public class LoadMoreView extends ItemViewHolder<Object> implements LoadMoreHost {

    static final int STATUS_HIDDEN = 0;
    static final int STATUS_HAS_MORE = 1;
    static final int STATUS_LOADING = 2;
    static final int STATUS_NO_MORE = 3;
    static final int STATUS_ERROR = 4;

    /**
     * Starts hidden until initStatus or another show call changes it.
     */
    int status = STATUS_HIDDEN;
    private RecyclerLoadMoreAnimView loadMoreView;
    private OnLoadMoreListener listener;

    public LoadMoreView(View hostView) {
        super(hostView);
    }

    public void setLoadMoreView(RecyclerLoadMoreAnimView view) {
        loadMoreView = view;
        ((ViewGroup) itemView).addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries only after an error; in every other state it does nothing.
                if (status == STATUS_ERROR) {
                    loadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Starts with more to load. */
    public void initStatus() {
        showHasMoreStatus();
    }

    @Override
    public void onAttachedToWindow() {
        if (status == STATUS_HAS_MORE) {
            loadMore();
        }
    }

    void loadMore() {
        // The status switches to loading before the listener runs, so a listener that answers at
        // once with another state is not overwritten.
        showLoadingMoreStatus();
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void show(int newStatus, int text) {
        status = newStatus;
        itemView.setVisibility(newStatus == STATUS_HIDDEN ? View.GONE : View.VISIBLE);
        // A text of 0 leaves the text unchanged, which is how hide works; without a face view,
        // only status and visibility change.
        if (loadMoreView != null && text != 0) {
            loadMoreView.setText(text);
        }
    }

    @Override
    public void showNoMoreStatus() {
        show(STATUS_NO_MORE, R.string.load_more_no_more);
    }

    @Override
    public void showLoadingMoreStatus() {
        show(STATUS_LOADING, R.string.load_more_loading);
    }

    @Override
    public void showLoadMoreErrorStatus() {
        show(STATUS_ERROR, R.string.load_more_error);
    }

    @Override
    public void showHasMoreStatus() {
        // Has-more shows the loading text too, because attaching in this state starts a load.
        show(STATUS_HAS_MORE, R.string.load_more_loading);
    }

    @Override
    public void hideLoadMoreStatus() {
        show(STATUS_HIDDEN, 0);
    }
}
