/*
 * Clips the normal image drawing to a rounded rectangle covering the whole view, then strokes the
 * same outline as a border. Pictures arrive through the shared image loader.
 */
package cn.brivovia.library.uilib.generic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.brivovia.library.imageloader.DisplayOptionsFactory;
import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.imageloader.SharedImageLoader;

/**
 * An image view with rounded corners (cornerRadius, px) and an optional border (borderWidth, px)
 * that loads its picture from a url.
 */
public class RTRoundImageView extends ImageView {
    public int cornerRadius;
    public int borderWidth;
    public int borderColor = 0xFFE5E5E5;

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RTRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Shows the placeholder until the picture at url is loaded. */
    public void loadImage(String url, int placeholderRes) {
        // Always uses the default display options; loadImageUrl takes custom options instead and
        // sets no placeholder.
        setImageResource(placeholderRes);
        SharedImageLoader.getInstance().displayBitmap(this, DisplayOptionsFactory.getDefaultOptions(), url);
    }

    public void loadImageUrl(String url, ImageLoader.DisplayOptions options) {
        SharedImageLoader.getInstance().displayBitmap(this, options, url);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        // A cornerRadius of 0 gives square corners, and the radius is the same in x and y.
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // save and restore limit the clip to the picture, so the border drawn afterwards is
        // outside that clip.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        // Width and colour are read on every draw, so changes to the public fields appear after
        // the next invalidate.
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(clip, borderPaint);
        }
    }
}
