/*
 * Wraps whatever adapter a caller sets in an ActionSlideAdapter built from this view and that
 * adapter, so the SlideListView parent only ever receives the wrapper and never the caller's
 * adapter directly.
 */
package cn.brivovia.gamemanager.yz.biz.base.ui.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * ListView that can be expanded/collapsed; the adapter set on it is wrapped in an
 * ActionSlideAdapter.
 */
public class ActionSlideExpandableListView extends SlideListView {
    ExpandStateListener expandListener;
    int[] visibleItems = null;

    public ActionSlideExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionSlideExpandableListView(Context context) {
        super(context);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Passing this along with the caller's adapter lets the wrapper be tied to this particular
        // list; the original adapter is not handed to the parent on its own.
        super.setAdapter(new ActionSlideAdapter(this, adapter));
    }
}
