/*
 * A LinearLayoutManager whose smooth scrolls leave the target item at the top of a vertical list.
 * The default alignment instead depends on scroll direction. Each smoothScrollToPosition call
 * builds a new scroller, points it at the position and starts it. The scroller asks the manager
 * for the scroll direction and states a start snap preference.
 */
package cn.brivovia.library.uilib.generic.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SnappingLinearLayoutManager extends LinearLayoutManager {

    public SnappingLinearLayoutManager(Context context) {
        super(context);
    }

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * This four-argument constructor is the one RecyclerView uses when the manager is named in a
     * layout XML attribute.
     */
    public SnappingLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override // android.support.v7.widget.LinearLayoutManager, android.support.v7.widget.RecyclerView.LayoutManager
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is made per call, and the RecyclerView.State argument is not consulted.
        RecyclerView.SmoothScroller smoothScroller = new SnappingSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /** Smooth scroller that snaps the target item to the start of the list. */
    private final class SnappingSmoothScroller extends LinearSmoothScroller {
        public SnappingSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegating lets the direction follow the manager's orientation and reverseLayout.
            // For example, a target after the first child in a vertical, non-reversed list gives
            // (0, 1).
            return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override // android.support.v7.widget.LinearSmoothScroller
        protected final int getVerticalSnapPreference() {
            // The horizontal preference keeps its default.
            return SNAP_TO_START;
        }
    }
}
