/*
 * Refuses both to intercept and to handle touches unless both flags are true. While either flag is
 * off, the pager neither takes gestures from its pages nor swipes, and setCurrentItem still
 * changes pages.
 */
package cn.brivovia.library.uilib.generic;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping (scrollEnabled) and touch handling (touchEnabled) can be turned off;
 * pages then change only through setCurrentItem or the tabs.
 */
public class ControllableViewPager extends ViewPager {
    public boolean touchEnabled = true;
    private boolean scrollEnabled = true;

    public ControllableViewPager(Context context) {
        super(context);
    }

    public ControllableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The flags are checked first, so the ViewPager's own gesture tracking does not run at all
        // while touches are disabled.
        return touchEnabled && scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && scrollEnabled && super.onTouchEvent(event);
    }
}
