/*
 * Lays out child views in rows that wrap to the available width, with an optional limit on line
 * count. Measuring places children line by line to find the size, and removes children that would
 * start a line past the limit. Layout then places the remaining children with the same wrapping
 * rule. Content comes from an adapter, and TagsDataObserver rebuilds the children from it.
 */
package cn.brivovia.search.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.component.adapter.BaseListAdapter;

public class TagsView extends ViewGroup {
    /**
     * -1 means unlimited lines; otherwise it is the largest number of lines kept.
     */
    private int maxLines;
    /**
     * Added between lines, as vertical space.
     */
    private int horizontalSpacing;
    /**
     * Added after each visible child within a line, as horizontal space.
     */
    private int verticalSpacing;
    /**
     * Number of children left after the last measure, once over-limit children are removed.
     */
    public int childCount = 0;
    public BaseListAdapter adapter;
    public DataSetObserver dataObserver;

    public TagsView(Context context) {
        this(context, null);
    }

    public TagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In edit mode no attributes are read, so spacing and maxLines stay at zero.
        if (!isInEditMode()) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagsView);
            // Attributes are read by index in the styleable's order; both spacings default to the
            // margin_10dp dimension.
            horizontalSpacing = typedArray.getDimensionPixelOffset(0, getResources().getDimensionPixelOffset(R.dimen.margin_10dp));
            verticalSpacing = typedArray.getDimensionPixelOffset(1, getResources().getDimensionPixelOffset(R.dimen.margin_10dp));
            maxLines = typedArray.getInteger(2, -1);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // All children are measured first, so their sizes are known when lines are formed.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int lineFeedCount = 0;
        int width = 0;
        int height = 0;
        int totalHeight = 0;
        int childCount = getChildCount();
        int i = 0;
        while (true) {
            if (i >= childCount) {
                totalHeight += height;
                // The final line's height is added, then top and bottom padding.
                height = totalHeight + (getPaddingTop() + getPaddingBottom());
                // A zero count means everything fit on one line: the width is the content plus
                // padding. Otherwise the row filled the space, so the spec width is taken.
                if (lineFeedCount == 0) {
                    lineFeedCount = getPaddingLeft() + getPaddingRight();
                    width += lineFeedCount;
                } else {
                    width = widthSpecSize;
                }
                // An exact spec keeps its size; any other mode uses the measured content size.
                if (widthSpecMode != MeasureSpec.EXACTLY) {
                    widthSpecSize = width;
                }
                if (heightSpecMode != MeasureSpec.EXACTLY) {
                    heightSpecSize = height;
                }
                setMeasuredDimension(widthSpecSize, heightSpecSize);
                this.childCount = childCount;
                return;
            }
            View childView = getChildAt(i);
            // Sizes are read before the visibility check, but GONE children take no space.
            int lineWidth = childView.getMeasuredWidth();
            int lineHeight = childView.getMeasuredHeight();
            if (childView.getVisibility() != View.GONE) {
                width += lineWidth;
                // The running width includes the spacing after earlier children. For example, with
                // 300 available, widths of 100 and spacing 10, the third child brings the width to
                // 320 and starts a new line.
                if (width <= widthSpecSize - getPaddingLeft() - getPaddingRight()) {
                    height = Math.max(height, lineHeight);
                } else {
                    lineFeedCount++;
                    // With maxLines 2, the first wrap gives 1, under the limit, so a second line
                    // starts; the next wrap gives 2 and the child is removed.
                    if (maxLines == -1 || lineFeedCount < maxLines) {
                        totalHeight += height + horizontalSpacing;
                        // The new line starts with this child's width and height; the previous
                        // line's height and the line spacing go into the total.
                        width = lineWidth;
                        height = lineHeight;
                    } else {
                        // Children past the line limit are dropped; the next child now sits at this index
                        removeView(childView);
                        childCount--;
                        continue;
                    }
                }
                // Spacing is added after every visible child, including the last on a line.
                width += verticalSpacing;
            }
            // The index moves only when no child was removed, since removal shifts the next child
            // into this slot.
            i++;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int marginLeft = getPaddingLeft();
        // The right limit is in the view's own coordinates, so the parent offset is subtracted.
        int rightEnd = right - left - getPaddingRight();
        int paddingTop = getPaddingTop();
        int childCount = getChildCount();
        int lineHeight = 0;
        int itemX = marginLeft;
        int itemY = paddingTop;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int itemWidth = child.getMeasuredWidth();
            int itemHeight = child.getMeasuredHeight();
            if (child.getVisibility() != GONE) {
                // A child that would pass the right edge moves to a new row below the tallest
                // child of the current row.
                if (itemX + itemWidth > rightEnd) {
                    itemY = itemY + lineHeight + horizontalSpacing;
                    itemX = marginLeft;
                    lineHeight = itemHeight;
                } else {
                    lineHeight = Math.max(lineHeight, itemHeight);
                }
                // Children are placed at the top of their row and keep their measured size.
                child.layout(itemX, itemY, itemX + itemWidth, itemHeight + itemY);
                // The spacing after each child matches the spacing counted during measuring.
                itemX = itemX + itemWidth + verticalSpacing;
            }
        }
    }
}
