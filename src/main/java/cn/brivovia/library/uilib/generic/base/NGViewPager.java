/*
 * Pages like a ViewPager with the edge overscroll effect turned off in both constructors, and with
 * touch handling gated by swipeEnabled: while it is false, the pager neither intercepts nor
 * consumes touch events, so drags never change pages.
 */
package cn.brivovia.library.uilib.generic.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NGViewPager extends ViewPager {
    /**
     * Starts true, so swipe paging works by default.
     */
    private boolean swipeEnabled = true;

    public NGViewPager(Context context) {
        super(context);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public NGViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 禁止滑动时不处理触摸事件
        return swipeEnabled ? super.onTouchEvent(ev) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 返回false则不会将事件指派给NGViewPager的onTouchEvent
        return swipeEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

}
