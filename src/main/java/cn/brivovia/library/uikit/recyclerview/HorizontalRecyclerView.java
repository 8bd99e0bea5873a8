/*
 * A RecyclerView, built only from XML attributes, that asks its ancestors not to intercept a
 * gesture as soon as a touch goes down on it, while its flag is on.
 */
package cn.brivovia.library.uikit.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A sideways list inside a vertical one: when it handles touches itself, a drag that starts on it
 * stays with it instead of scrolling the outer list.
 */
public class HorizontalRecyclerView extends RecyclerView {

    private boolean handleTouchEvent;

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandleTouchEvent(boolean handleTouchEvent) {
        this.handleTouchEvent = handleTouchEvent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asking on ACTION_DOWN keeps the request for the whole gesture; the parent clears it when
        // the next gesture starts, so it is made again each time. The flag starts false.
        if (handleTouchEvent && ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
