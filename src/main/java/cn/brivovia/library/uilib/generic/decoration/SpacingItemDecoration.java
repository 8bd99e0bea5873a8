/*
 * Reserves gaps between a RecyclerView's items by setting each item's offsets. The gaps go on the
 * left and right edges when horizontal and on the top and bottom otherwise. Nothing is drawn, so
 * each gap shows whatever lies behind the items.
 */
package cn.brivovia.library.uilib.generic.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of spacing pixels between the items of a list, along its direction; includeEdge
 * also leaves it before the first and after the last item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;
    private final boolean horizontal;

    public SpacingItemDecoration(int spacing, boolean includeEdge, boolean horizontal) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == parent.getAdapter().getItemCount() - 1;
        int before = position == 0 && includeEdge ? spacing : 0;
        // Every item but the last gets a trailing gap. For example, with spacing 8 and three
        // items, includeEdge false gives before/after offsets of 0/8, 0/8 and 0/0, while
        // includeEdge true gives 8/8, 0/8 and 0/8.
        int after = !last || includeEdge ? spacing : 0;
        if (horizontal) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
