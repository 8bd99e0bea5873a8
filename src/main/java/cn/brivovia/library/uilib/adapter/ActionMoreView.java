/*
 * An image button that draws a small dot over its image while showDot is set.
 */
package cn.brivovia.library.uilib.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import cn.brivovia.library.uilib.generic.base.NGImageButton;

/**
 * The toolbar's "more" button; with showDot set it draws a red dot at its top right corner.
 */
public class ActionMoreView extends NGImageButton {

    public boolean showDot;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ActionMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Setting showDot does not redraw the view; callers invalidate it so the dot shows or
        // goes.
        if (showDot) {
            // The radius is 3 dp, centred 9 dp in from the top and right edges; at density 2 that
            // is a 6 px dot at (width - 18, 18).
            float radius = getResources().getDisplayMetrics().density * 3;
            canvas.drawCircle(getWidth() - radius * 3, radius * 3, radius, dotPaint);
        }
    }
}
