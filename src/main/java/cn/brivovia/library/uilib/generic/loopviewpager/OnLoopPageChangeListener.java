/*
 * NGLoopViewPager calls onPageChange from onPageSelected with the raw pager position and its item
 * index.
 */
package cn.brivovia.library.uilib.generic.loopviewpager;

/**
 * Told the page a NGLoopViewPager moved to: its pager position and the item's real position.
 */
public interface OnLoopPageChangeListener {
    void onPageChange(int position, int realPosition);
}
