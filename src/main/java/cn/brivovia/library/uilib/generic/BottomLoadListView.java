/*
 * Adds a load-more footer to a ListView. The list listens to its own scrolling and to clicks on
 * the footer, and both paths end in onClick. That method shows the loading text and calls the
 * caller's listener. Only updateFooter replaces the loading text, so the caller sets hasMore and
 * calls updateFooter after each page arrives.
 */
package cn.brivovia.library.uilib.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;

/**
 * A list with a footer that loads the next page: a click on the footer, or (with autoLoadMore)
 * scrolling to the end, calls the load-more listener while hasMore is set. Without more pages the
 * footer shows noMoreText when showNoMoreText is set, else it is hidden.
 */
public class BottomLoadListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

    public boolean autoLoadMore;

    public boolean hasMore = true;

    public boolean showNoMoreText;

    public String noMoreText;

    private final TextView footer;

    private View.OnClickListener loadMoreClickListener;

    public BottomLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        // 12 dp of padding converted to pixels: for example, density 2.0 gives 24 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setOnClickListener(this);
        setOnScrollListener(this);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // The footer-count check stops a second add when the footer is enabled twice. It counts
        // any footer, so a footer the caller added also prevents this one from being added.
        if (enabled && getFooterViewsCount() == 0) {
            // Added as not selectable, so the list's item click listener ignores it while its own
            // click listener still runs.
            addFooterView(footer, null, false);
            updateFooter();
        } else if (!enabled) {
            removeFooterView(footer);
        }
    }

    public void setOnLoadMoreClickListener(View.OnClickListener listener) {
        this.loadMoreClickListener = listener;
    }

    public void updateFooter() {
        if (hasMore) {
            footer.setVisibility(VISIBLE);
            footer.setText(R.string.bottom_load_more);
        } else if (showNoMoreText) {
            footer.setVisibility(VISIBLE);
            footer.setText(noMoreText);
        } else {
            footer.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (hasMore && loadMoreClickListener != null) {
            footer.setText(R.string.drop_down_list_footer_loading_text);
            loadMoreClickListener.onClick(footer);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops with the last row showing. The footer is included in
        // getCount, so reaching it starts a load. The call goes through onClick, so the hasMore
        // check applies here too.
        if (autoLoadMore && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            onClick(footer);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
