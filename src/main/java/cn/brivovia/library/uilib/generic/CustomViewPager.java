/*
 * Before the usual swipe check, looks for the excluded view id in each page the pager holds. It
 * refuses to intercept a touch whose screen point lies inside a shown copy of that view, so that
 * view's own scrolling wins.
 */
package cn.brivovia.library.uilib.generic;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ControllableViewPager that, while touchCheckEnabled is set, leaves to its page a touch that
 * starts on the page's excluded view (e.g. a horizontal list inside the page), instead of swiping.
 */
public class CustomViewPager extends ControllableViewPager {
    public boolean touchCheckEnabled;
    private int excludedViewId = View.NO_ID;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExcludedViewId(int id) {
        this.excludedViewId = id;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Needs both the flag and a set id; otherwise it behaves exactly like
        // ControllableViewPager.
        if (touchCheckEnabled && excludedViewId != View.NO_ID && isOnExcludedView(event)) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    private boolean isOnExcludedView(MotionEvent event) {
        Rect rect = new Rect();
        // Searches every child page, not just the current one. Only a page whose excluded view is
        // shown and has a visible part on screen can match.
        for (int i = 0; i < getChildCount(); i++) {
            View excluded = getChildAt(i).findViewById(excludedViewId);
            if (excluded != null && excluded.isShown() && excluded.getGlobalVisibleRect(rect)
                    && rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
