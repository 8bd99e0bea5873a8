/*
 * A vertical LinearLayout that holds one horizontally scrolling RecyclerView of recently viewed
 * forums. It creates the adapter and attaches a scroll listener that sends a stat event through
 * handler. It also sets the adapter's listener, so that a row tap opens the forum and logs a stat.
 */
package cn.brivovia.modules.forum.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecentlyViewedForumView extends LinearLayout {
    public RecentlyViewedForumAdapter adapter;
    /**
     * Shared with RecentlyViewedScrollListener, which posts delayed messages to this handler.
     */
    Handler handler = new RecentlyViewedHandler(this);

    public RecentlyViewedForumView(Context context) {
        super(context);
        initView();
    }

    public RecentlyViewedForumView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public RecentlyViewedForumView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        addView(recyclerView);
        this.adapter = new RecentlyViewedForumAdapter(getContext());
        recyclerView.setAdapter(this.adapter);
        if (Build.VERSION.SDK_INT >= 9) {
            recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        }
        recyclerView.addOnScrollListener(new RecentlyViewedScrollListener(this));
        if (this.adapter != null) {
            // Holders attach a click handler only if this listener is set when they are created.
            // Creation happens at layout, after this constructor has returned, so setting it here
            // still reaches every row.
            this.adapter.listener = new RecentlyViewedItemListener(this);
        }
    }
}
