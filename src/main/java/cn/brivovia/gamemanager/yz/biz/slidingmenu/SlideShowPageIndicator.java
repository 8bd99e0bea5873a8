/*
 * Draws a centred row of page dots across its height, marking the one at the current index.
 * Callers set the count and the current item, for example from SlideShowPage, and each setter
 * triggers a redraw. When the on and off drawables are set they are drawn; otherwise plain circles
 * in two fixed colors are painted.
 */
package cn.brivovia.gamemanager.yz.biz.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** One dot per page of a pager, the current one marked (with the given images, or drawn as circles). */
public class SlideShowPageIndicator extends View {

    private int count;
    private int current;
    private Drawable onDrawable;
    private Drawable offDrawable;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideShowPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setDrawables(Drawable on, Drawable off) {
        onDrawable = on;
        offDrawable = off;
        invalidate();
    }

    public void setCurrentItem(int item) {
        current = item;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getHeight();
        // Each dot takes a slot twice the view height wide, and the row is centred. Height 10,
        // width 100 and 3 dots give left = (100 - 60) / 2 = 20. If the dots need more room than
        // the width, left goes negative and the row runs off both edges.
        int left = (getWidth() - count * size * 2) / 2;
        for (int i = 0; i < count; i++) {
            // The dot sits half a height into its slot, so it is centred in the slot. With the
            // numbers above, the dots span 25-35, 45-55 and 65-75.
            int x = left + i * size * 2 + size / 2;
            // If only one drawable is set, dots of the other kind fall back to painted circles, so
            // drawables and circles can be mixed.
            Drawable d = i == current ? onDrawable : offDrawable;
            if (d != null) {
                d.setBounds(x, 0, x + size, size);
                d.draw(canvas);
            } else {
                paint.setColor(i == current ? 0xFF2E7D32 : 0xFFBDBDBD);
                canvas.drawCircle(x + size / 2f, size / 2f, size / 2f, paint);
            }
        }
    }
}
