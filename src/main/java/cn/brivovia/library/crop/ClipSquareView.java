/*
 * Draws a translucent dark overlay over the whole view except a rectangle outlined in white, and
 * stores that rectangle in cropRect, which ClipSquareImageView reads to fit, clamp and crop its
 * image. The rectangle's width is the shorter view side minus margin at each end, and its height
 * follows aspectHeight / aspectWidth.
 */
package cn.brivovia.library.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ClipSquareView extends View {

    /**
     * 剪切框顶部、底部、左边和右边的位置
     */
    RectF cropRect;

    private final float margin = 2;
    private final int lineColor = android.graphics.Color.WHITE;
    private final Paint paint = new Paint();
    float aspectWidth = 1.0F, aspectHeight = 1.0F;

    // - Ctor -
    public ClipSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropRect = new RectF();
    }

    public ClipSquareView(Context context, float ratioWidth, float ratioHeight, AttributeSet attrs) {
        super(context, attrs);
        cropRect = new RectF();
        aspectWidth = ratioWidth;
        aspectHeight = ratioHeight;
    }

    /**
     * Crop width and height read cropRect as it was last drawn.
     */
    public final float getCropWidth() {
        return cropRect.right - cropRect.left;
    }

    public final float getCropHeight() {
        return cropRect.bottom - cropRect.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        paint.setColor(Color.parseColor("#76000000"));

        boolean isLandscape = width > height;

        int flRight = 0, flLeft = 0, flTop = 0, flBottom = 0;
        // Example: a 1080 x 1920 portrait view with a 1:1 aspect gives widthTemp 1076, heightTemp
        // 1076 and a cropRect of (2, 422, 1078, 1498).
        int widthTemp = isLandscape ? (int) (height - margin * 2) : (int) (width - margin * 2);
        int heightTemp = (int) (widthTemp * aspectHeight / aspectWidth);
        flLeft = isLandscape ? (width - widthTemp) / 2 : (int) margin;
        flTop = isLandscape ? (int) margin : (height - heightTemp) / 2;
        flRight = isLandscape ? flLeft + widthTemp : widthTemp + (int) margin;
        flBottom = isLandscape ? heightTemp + (int) margin : flTop + heightTemp;
        // cropRect is only updated here, so getCropWidth and getCropHeight return 0 until the view
        // has been drawn once.
        cropRect.set(flLeft, flTop, flRight, flBottom);

        // 上
        canvas.drawRect(0, 0, width, flTop, paint);

        // 下
        canvas.drawRect(0, flBottom, width, height, paint);
        // 左
        canvas.drawRect(0, flTop, flLeft, flBottom, paint);
        // 右
        canvas.drawRect(flRight, flTop, width, flBottom, paint);
        paint.setColor(lineColor);

        // The outline's stroke width equals margin.
        paint.setStrokeWidth(margin);
        // 左
        canvas.drawLine(flLeft, flTop, flLeft, flBottom, paint);
        // 右
        canvas.drawLine(flRight, flTop, flRight, flBottom, paint);
        // 上
        canvas.drawLine(flLeft, flTop, flRight, flTop, paint);
        // 下
        canvas.drawLine(flLeft, flBottom, flRight, flBottom, paint);
    }
}
