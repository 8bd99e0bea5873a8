/*
 * Draws an image with an optional caption bar along its bottom edge. When showCornerTitle is set,
 * onDraw paints the image, then a coloured bar of height cornerHeight, then centres cornerText on
 * the bar. The constructor reads colours, sizes, text and drawing mode from XML attributes into
 * the paints. One mode draws the bar in an offscreen layer with SRC_ATOP so it covers only image
 * pixels. The other draws a path whose bottom corners are rounded by cornerRadius.
 */
package cn.brivovia.sns.user.homepage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.util.SizeFormatter;

/**
 * 带文字的角标ImageView
 */
public class CornerTitleImageView extends NGImageView {

    /**
     * 文字颜色
     */
    private int textColor;

    /**
     * 背景颜色
     */
    private int cornerColor;

    /**
     * 用于角标Shape的半径
     */
    private float cornerRadius;

    /**
     * 角标高度
     */
    private float cornerHeight;

    /**
     * 文字大小
     */
    private float textSize;

    /**
     * 角标文字
     */
    private String cornerText;

    /**
     * 背景画笔
     */
    private Paint cornerPaint;

    /**
     * 用于图层的画笔
     */
    private Paint maskPaint;

    /**
     * 文字画笔
     */
    private Paint textPaint = new Paint();

    /**
     * 是否在单独图层中用Xfermode绘制角标
     */
    private boolean clipWithXfermode = false;

    /**
     * 是否显示角标
     */
    public boolean showCornerTitle = false;

    public CornerTitleImageView(Context context) {
        this(context, null, 0);
    }

    public CornerTitleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerTitleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attribute indexes follow the entries of R.styleable.CornerTitleImageView. Defaults
        // are white 12dp text, a 16dp corner height, a 4px radius and the transparent_70 colour.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CornerTitleImageView);
        // SRC_ATOP draws the source only where the destination already has pixels, which keeps the
        // bar inside the image's shape.
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        cornerPaint = new Paint();
        maskPaint = new Paint();
        cornerPaint.setAntiAlias(true);
        cornerPaint.setXfermode(porterDuffXfermode);

        /**
         * 从xml中读取自定义的属性，并将值赋给变量
         */
        cornerColor = a.getColor(2,
                context.getResources().getColor(R.color.transparent_70));
        textColor = a.getColor(0, Color.WHITE);
        cornerRadius = a.getDimensionPixelSize(3, 4);
        textSize = a.getDimensionPixelSize(1,
                SizeFormatter.dpToPx(context, 12.0F));
        cornerHeight = a.getDimensionPixelSize(4,
                SizeFormatter.dpToPx(context, 16.0F));
        cornerText = a.getString(5);
        clipWithXfermode = a.getBoolean(6, false);

        textPaint.setAntiAlias(true);
        cornerPaint.setColor(cornerColor);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        a.recycle();   //释放掉TypedArray所持有的其他东西，以便下次调用Resources.obtainStyledAttributes 函数再生成一个相同的对象
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showCornerTitle) {
            if (clipWithXfermode) {
                // saveLayer opens an offscreen layer that holds only the image, so SRC_ATOP blends
                // against the image and not the view's background. restoreToCount then composites
                // the layer back onto the canvas.
                int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint, Canvas.ALL_SAVE_FLAG);
                super.onDraw(canvas);
                canvas.drawRect(0, getHeight() - cornerHeight, getWidth(), getHeight(), cornerPaint);
                canvas.restoreToCount(saved);
            } else {
                // 画图片
                super.onDraw(canvas);

                // 画层底部圆角矩形
                Path path = new Path();
                // The path starts at the bar's top-left, runs across and down the right side, and
                // takes a 90° arc into the bottom-right corner. It then crosses the bottom and
                // arcs up through the bottom-left corner. close joins it back to the start, so
                // only the lower corners are rounded.
                path.moveTo(0, getHeight() - cornerHeight);
                path.lineTo(getWidth(), getHeight() - cornerHeight);
                path.lineTo(getWidth(), getHeight() - cornerRadius);
                path.arcTo(new RectF(getWidth() - cornerRadius * 2, getHeight() - cornerRadius * 2, getWidth(), getHeight()), 0, 90);
                path.lineTo(cornerRadius, getHeight());
                path.arcTo(new RectF(0, getHeight() - cornerRadius * 2, cornerRadius * 2, getHeight()), 90, 90);
                path.close();
                canvas.drawPath(path, cornerPaint);
            }
            // 画文字
            //移动画笔的坐标，将文字居中；通过Paint.FontMetrics类查看字体的高度规格;  **
            float textWidth = textPaint.measureText(cornerText);

            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            // The baseline is the bar top plus half the height left after the text's top-to-bottom
            // span and 2 px, minus top, minus 1. For height 100, cornerHeight 40, top -30 and
            // bottom 8: 60 + (40 - 8 - 30 - 2) / 2 + 30 - 1 = 89.
            float textY = getHeight() - cornerHeight +
                    (getHeight() - (getHeight() - cornerHeight) - fontMetrics.bottom
                            + fontMetrics.top - 2) / 2 - fontMetrics.top - 1;

            // The left edge is half the view width minus half the measured text width, which
            // centres the text horizontally.
            canvas.drawText(cornerText, getWidth() / 2 - textWidth / 2, textY, textPaint);
        } else {
            super.onDraw(canvas);
        }
    }
}
