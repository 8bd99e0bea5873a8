/*
 * Pairs offsets with drawing. getItemOffsets reserves the divider's intrinsic height above or
 * below each row, and onDraw paints the divider into exactly that reserved strip for every
 * attached child. Each divider spans the parent's width inside its left and right padding, and
 * both methods use the same first and last position tests so the paint always lands in the
 * reserved gap.
 */
package cn.brivovia.library.uilib.generic.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider below every row of a vertical list but the last; showFirst adds one above the
 * first row, showLast one below the last row.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean showFirst;
    private final boolean showLast;

    public ListDividerDecoration(Drawable divider, boolean showFirst, boolean showLast) {
        this.divider = divider;
        this.showFirst = showFirst;
        this.showLast = showLast;
    }

    private boolean isLast(View view, RecyclerView parent) {
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int height = divider.getIntrinsicHeight();
        // With a divider height of 2 and both flags false over three rows, rows 0 and 1 get a
        // bottom offset of 2 and row 2 gets 0, so no divider space trails the list.
        outRect.set(0, showFirst && parent.getChildAdapterPosition(view) == 0 ? height : 0, 0,
                !isLast(view, parent) || showLast ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int height = divider.getIntrinsicHeight();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only children currently laid out are visited, so dividers are painted for the rows on
        // screen rather than for the whole adapter.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (showFirst && parent.getChildAdapterPosition(child) == 0) {
                // The top divider fills the strip above the first row, from its top minus the
                // height down to its top, which is the space getItemOffsets reserved for it.
                divider.setBounds(left, child.getTop() - height, right, child.getTop());
                divider.draw(canvas);
            }
            if (!isLast(child, parent) || showLast) {
                divider.setBounds(left, child.getBottom(), right, child.getBottom() + height);
                divider.draw(canvas);
            }
        }
    }
}
