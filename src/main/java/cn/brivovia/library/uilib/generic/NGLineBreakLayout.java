/*
 * Flow layout in which onMeasure and onLayout walk the visible children in the same order with the
 * same wrap rule, so the measured height matches the lines placed. The spacing fields are read on
 * each pass, so changing them needs a new layout. setAdapter builds every item view at once,
 * without recycling.
 */
package cn.brivovia.library.uilib.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 * The children can come from an adapter; a tap on one reports its index.
 */
public class NGLineBreakLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(NGLineBreakLayout parent, int index);
    }

    public int horizontalSpacing;
    public int verticalSpacing;
    private OnItemClickListener onItemClickListener;

    public NGLineBreakLayout(Context context) {
        super(context);
    }

    public NGLineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops the children and the spacing. */
    public void reset() {
        removeAllViews();
        horizontalSpacing = 0;
        verticalSpacing = 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Shows one child per adapter item. */
    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each view is created fresh, with no view to reuse. It gets its own click listener
            // holding its index, so setting another click listener on the view later stops that
            // index from being reported.
            View child = adapter.getView(i, null, this);
            final int index = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(NGLineBreakLayout.this, index);
                    }
                }
            });
            addView(child);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        // Used only when the width is bounded; in UNSPECIFIED mode every child stays on one line.
        int maxWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild takes this layout's padding out of the spec, so no child measures wider
            // than the inner width.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A child wraps only if it is not the first on its line, so a child too wide for any
            // line still gets a line of its own. For example, with maxWidth 300, widths 120 and
            // 200 and spacing 10, the second child would start at 130 and end at 330, so it moves
            // down.
            if (x > 0 && !unbounded && x + w > maxWidth) {
                height += lineHeight + verticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + horizontalSpacing;
            // x carries a trailing spacing, which is taken off here so the widest line does not
            // include it.
            widest = Math.max(widest, x - horizontalSpacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last line's height is added after the loop, because the loop adds a line's height
        // only when a break occurs.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // When the width is bounded, the layout takes all the width it was offered, not just the
        // width of its content.
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : widthSize;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, but counted from the left padding and against the
            // actual width given by l and r.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
