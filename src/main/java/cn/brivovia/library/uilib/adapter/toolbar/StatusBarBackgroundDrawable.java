/*
 * Paints a toolbar background made of two rectangles whose colors follow a progress value: a
 * full-size background and, on API 19 and above, a status-bar-height strip at the top. setProgress
 * recolors both paints and invalidates; draw paints the background and then the strip over it.
 */
package cn.brivovia.library.uilib.adapter.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

import cn.brivovia.library.util.ViewUtil;
import cn.brivovia.library.util.color.ColorEvaluator;

public final class StatusBarBackgroundDrawable extends Drawable {

    /**
     * Each pair is passed to ColorEvaluator with the progress, the opaque or shadow color first.
     */
    private int bgColorClear = Color.parseColor("#00000000");
    private int bgColorOpaque = Color.parseColor("#FFFFFFFF");
    private int statusBarColorClear = Color.parseColor("#00000000");
    private int statusBarColorShadow = Color.parseColor("#80000000");

    private Paint statusBarPaint;
    private Paint backgroundPaint;

    private int statusBarHeight;
    private Rect statusBarRect;
    /**
     * False below API 19, where the strip gets zero height and a fixed shadow color.
     */
    private boolean useStatusBarInset;

    public StatusBarBackgroundDrawable(Context context) {
        statusBarHeight = ViewUtil.getStatusBarHeight(context.getResources());
        //android 4.4以上才有沉浸式，才需要特殊考虑statusbar inset
        useStatusBarInset = Build.VERSION.SDK_INT >= 19;

        statusBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        statusBarPaint.setColor(statusBarColorClear);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(bgColorClear);

        setProgress(0);
    }

    /**
     * Alpha is ignored, so fading is done only through setProgress.
     */
    @Override
    public void setAlpha(int alpha) {
        // alpha property is not supported
    }

    public final void setProgress(float progress) {
        if (useStatusBarInset) {
            statusBarPaint.setColor(ColorEvaluator.evaluate(statusBarColorShadow, statusBarColorClear, progress));
        } else {
            statusBarPaint.setColor(statusBarColorShadow);
        }
        // The background follows progress on every API level.
        backgroundPaint.setColor(ColorEvaluator.evaluate(bgColorOpaque, bgColorClear, progress));
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // color filter is not supported
    }

    @Override
    public int getOpacity() {
        // Reports UNKNOWN because the paint colors can range from opaque to fully transparent.
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), backgroundPaint);
        // Drawn second so the strip lies on top of the background.
        canvas.drawRect(statusBarRect, statusBarPaint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The strip is anchored at 0,0 with the bounds' width, e.g. bounds (10, 0, 730, 200) give
        // a rect 720 wide starting at x 0; its height is 0 when insets are off.
        statusBarRect = new Rect(
                0, 0,
                bounds.right - bounds.left,
                useStatusBarInset ? statusBarHeight : 0);
    }
}
