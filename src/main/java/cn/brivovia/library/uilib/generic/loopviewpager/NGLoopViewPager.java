/*
 * Wraps ViewPager for a LoopPagerAdapter. One internal page listener turns pager positions into
 * item positions before forwarding them to pageChangeListener and loopPageChangeListener, and it
 * tracks isDragging from the scroll state. Auto scroll is a self-reposting Runnable that
 * startAutoScroll begins and stopAutoScroll or detaching from the window ends. Positions are
 * mapped, and auto scroll can run, only when the adapter was set through setLoopAdapter.
 */
package cn.brivovia.library.uilib.generic.loopviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager over a LoopPagerAdapter that pages on its own every autoScrollInterval while auto
 * scroll is on and it is not being dragged. Its page listeners hear real (item) positions.
 */
public class NGLoopViewPager extends ViewPager {

    /**
     * Updated on every scroll state change; nextPage skips its page turn while this is true.
     */
    public boolean isDragging;

    public long autoScrollInterval = 5000L;

    public OnLoopPageChangeListener loopPageChangeListener;

    private LoopPagerAdapter loopAdapter;
    private OnPageChangeListener pageChangeListener;
    private boolean autoScroll = true;
    private boolean scrolling;

    /**
     * Each run turns one page only when every condition holds, but it reposts itself whenever
     * scrolling is true. Turning autoScroll off or dragging therefore pauses paging without ending
     * the timer.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (scrolling && autoScroll && !isDragging && loopAdapter != null && loopAdapter.getRealCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            if (scrolling) {
                postDelayed(this, autoScrollInterval);
            }
        }
    };

    public NGLoopViewPager(Context context) {
        this(context, null);
    }

    public NGLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll progress is forwarded only once a loop adapter is set, with the position
                // reduced to the item index.
                if (pageChangeListener != null && loopAdapter != null) {
                    pageChangeListener.onPageScrolled(loopAdapter.getRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Without a loop adapter the raw pager position is passed on unchanged.
                int real = loopAdapter == null ? position : loopAdapter.getRealPosition(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(real);
                }
                if (loopPageChangeListener != null) {
                    loopPageChangeListener.onPageChange(position, real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                isDragging = state == SCROLL_STATE_DRAGGING;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setLoopAdapter(LoopPagerAdapter adapter) {
        loopAdapter = adapter;
        setAdapter(adapter);
        // Jumps without animation to the middle start page, for example page 3000 for 3 items, so
        // both directions have pages to spare.
        setCurrentItem(adapter.getStartPosition(), false);
    }

    /** The listener hears real (item) positions. */
    public void setPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void startAutoScroll() {
        // Clearing any pending run first keeps repeated calls from stacking several runnables that
        // would page faster than the interval.
        stopAutoScroll();
        scrolling = true;
        postDelayed(nextPage, autoScrollInterval);
    }

    public void stopAutoScroll() {
        scrolling = false;
        removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback on detach stops the runnable from firing, and reposting itself,
        // while the pager is off screen.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
