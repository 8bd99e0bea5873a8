package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out in a grid of fixed cells: columns across, each cell the set size, padding around cells. */
public class FixGridLayout extends ViewGroup {

    private int cellWidth;
    private int cellHeight;
    private int padding;
    private int columns = 1;

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmCellWidth(int width) {
        cellWidth = width;
        requestLayout();
    }

    public void setmCellHeight(int height) {
        cellHeight = height;
        requestLayout();
    }

    public void setPadding(int padding) {
        this.padding = padding;
        requestLayout();
    }

    public void setColumns(int columns) {
        this.columns = columns;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        int rows = (count + columns - 1) / columns;
        setMeasuredDimension(resolveSize(columns * (cellWidth + padding) + padding, widthMeasureSpec),
                resolveSize(rows * (cellHeight + padding) + padding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = padding + (i % columns) * (cellWidth + padding);
            int y = padding + (i / columns) * (cellHeight + padding);
            child.layout(x, y, x + cellWidth, y + cellHeight);
        }
    }
}
