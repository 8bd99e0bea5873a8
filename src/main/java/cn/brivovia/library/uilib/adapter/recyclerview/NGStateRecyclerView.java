/*
 * Wraps a RecyclerView, inflated from a layout, inside a state view and switches between the
 * content and empty states as the adapter changes. Most list methods forward to the inner
 * recyclerView. setAdapter attaches a StateDataObserver that recounts items on each change notice
 * and sets EMPTY or CONTENT. Scroll events reach the scrollListener field through one
 * ForwardingScrollListener added at init.
 */
package cn.brivovia.library.uilib.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;

/**
 * 该控件基于 RecyclerView 实现，比标准的 RecyclerView 多了状态视图管理的功能。
 *
 */
public class NGStateRecyclerView extends NGStateView {

    public static boolean sEnabled = false;

    protected RecyclerView recyclerView;
    /**
     * Added once in initView and not removed in this class; it relays events to scrollListener.
     */
    protected RecyclerView.OnScrollListener internalScrollListener;
    /**
     * Target of the forwarding listener; while it is null, scroll events are dropped. Listeners
     * passed to addScrollListener go to the list directly instead.
     */
    protected RecyclerView.OnScrollListener scrollListener;

    public NGStateRecyclerView(Context context) {
        super(context);
        initView();
    }

    public NGStateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NGStateRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // In the layout editor nothing is inflated and recyclerView stays null.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater.from(getContext()).inflate(R.layout.ng_recyclerview_layout, this);
        // The layout must hold a RecyclerView with the id recyclerview, or the cast fails.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Passing null turns off the item change animations.
        setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        internalScrollListener = new ForwardingScrollListener(this);
        recyclerView.addOnScrollListener(internalScrollListener);
    }

    /**
     * Applies to the inner list, not to this container view.
     */
    @Override
    public void setClipToPadding(boolean clip) {
        recyclerView.setClipToPadding(clip);
    }


    @Override
    public void setClipChildren(boolean clip) {
        recyclerView.setClipChildren(clip);
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final void scrollToTop(int threshold) {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        recyclerView.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        recyclerView.setHorizontalScrollBarEnabled(enabled);
    }

    public final void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public final RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Adds the listener directly to the list, beside the forwarding listener, rather than
     * replacing scrollListener.
     */
    public final void addScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public final void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // Each call registers a new observer on the given adapter; none is unregistered here.
        adapter.registerAdapterDataObserver(new StateDataObserver(this));

        // Content is shown at once, whatever the item count, until the adapter sends its first
        // change notice.
        setState(NGStateView.ContentState.CONTENT, null);
    }

    public final RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public final void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    /**
     * Recounts items in all five change callbacks, so inserts, removes, moves and full changes all
     * refresh the state.
     */
    public static final class StateDataObserver extends RecyclerView.AdapterDataObserver {

        private NGStateRecyclerView owner;

        public StateDataObserver(NGStateRecyclerView owner) {
            this.owner = owner;
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            refreshState();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            refreshState();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            refreshState();
        }

        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            refreshState();
        }

        @Override
        public final void onChanged() {
            super.onChanged();
            refreshState();
        }

        private void refreshState() {
            StatLog.log("NGStateRecyclerView# update");
            // With no adapter set, the state is left unchanged.
            if (owner.getAdapter() == null) {
                return;
            }

            int itemCount = 0;
            // A LoadMoreAdapter is counted by getDataCount instead of getItemCount. Example: a
            // count of 0 sets EMPTY and a count of 3 sets CONTENT.
            if (owner.getAdapter() instanceof LoadMoreAdapter) {
                itemCount = ((LoadMoreAdapter) owner.getAdapter()).getDataCount();
            } else {
                itemCount = owner.getAdapter().getItemCount();
            }

            if (itemCount == 0) {
                StatLog.log("NGStateRecyclerView# no data: show empty");
                owner.setState(NGStateView.ContentState.EMPTY, null);
            } else {
                StatLog.log("NGStateRecyclerView# has data");
                owner.setState(NGStateView.ContentState.CONTENT, null);
            }
        }
    }
}
