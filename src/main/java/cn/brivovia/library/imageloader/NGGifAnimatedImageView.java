package cn.brivovia.library.imageloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import cn.brivovia.library.imageloader.ImageLoader.DisplayOptions;
import cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener;

/**
 * Image view that loads an image, optionally as an animation, and masks it to a circle or to
 * rounded corners by painting a solid color over the area outside the shape. The animated flag
 * controls two things: whether Animatable drawables start on set and attach, and whether loadImage
 * rewrites the URL into a larger form sized from the measured view. Corner state lives in
 * cornerEnabled and cornerRadii, which setRadius and updateCorners keep in step. onDraw reads them
 * on every frame after the image itself is drawn.
 */
public class NGGifAnimatedImageView extends NGImageView {
    /**
     * Must be set before loadImage, because loadImage reads it to choose the request URL.
     */
    public boolean animated = false;

    private String url;

    private Path path;
    private Paint paint;
    private RectF rect;
    // 1: circle, 2: rounded corners
    private int shape = 2;
    /**
     * Shared by every instance; it turns on antialiasing and bitmap filtering for the mask
     * drawing.
     */
    private static PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Initialized before the constructors call initPaint, so cornerRadii starts filled with this
     * value.
     */
    private float radius = dpToPx(5.0F);
    /**
     * Holds eight values, an x and a y radius per corner, in Path.addRoundRect order: top-left,
     * top-right, bottom-right, bottom-left. Entry i of cornerEnabled maps to slots 2i and 2i+1.
     */
    private float[] cornerRadii;
    protected boolean[] cornerEnabled = new boolean[]{true, true, true, true};
    /**
     * Set to false by updateCorners(5). While it is false, onDraw paints no mask and setRadius
     * leaves cornerRadii untouched.
     */
    private boolean drawEnabled = true;
    private static int defaultSize = 600;

    public NGGifAnimatedImageView(Context context) {
        super(context);
        initPaint();
    }

    public NGGifAnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public NGGifAnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();

    }

    /**
     * Rewrites every corner pair with the new radius, or 0 for disabled corners. For example,
     * radius 12 with only cornerEnabled[2] false gives {12,12,12,12,0,0,12,12}. The radius field
     * is stored even when shape or drawEnabled blocks the array update.
     */
    public final void setRadius(float r) {
        this.radius = r;
        if (shape == 2) {
            if (drawEnabled) {
                for (int i = 0; i < cornerEnabled.length; i++) {
                    float rr = radius;
                    if (!cornerEnabled[i]) {
                        rr = 0;
                    }
                    cornerRadii[i * 2] = rr;
                    cornerRadii[i * 2 + 1] = rr;
                }
            }
        }
    }

    // index 5 clears all corners, 0 enables all, 1..4 enables a single corner
    private void updateCorners(int index) {
        if (shape == 2) {
            float rr = radius;
            // Any index other than 5 turns mask drawing back on.
            drawEnabled = true;
            boolean enabled = true;
            if (index == 5) {
                enabled = false;
                drawEnabled = false;
                rr = 0;
            }
            if (index == 5 || index == 0) {
                for (int i = 0; i < cornerEnabled.length; i++) {
                    cornerEnabled[i] = enabled;

                    cornerRadii[i * 2] = rr;
                    cornerRadii[i * 2 + 1] = rr;
                }
            } else {
                // Index 1..4 turns on corner index-1 only, and the others keep their state. For
                // example, 3 sets cornerRadii[4] and [5] to the radius. An index below 0 or above
                // 5 throws ArrayIndexOutOfBoundsException.
                cornerEnabled[index - 1] = true;
                cornerRadii[(index - 1) * 2] = rr;
                cornerRadii[(index - 1) * 2 + 1] = rr;
            }
        }
    }

    /**
     * Clears all corners and then re-enables all of them at the current radius, which leaves
     * drawing enabled.
     */
    public final void resetCorners(int index) {
        updateCorners(5);
        updateCorners(0);
    }

    public final void setPaintColor(int color) {
        paint.setColor(color);
    }

    /**
     * The default mask color is opaque white, so the area outside the shape shows white until
     * setPaintColor sets another color.
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(0xffffffff);
        cornerRadii = new float[8];
        for (int i = 0; i < cornerRadii.length; i++) {
            cornerRadii[i] = radius;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path and rect are created here rather than in the constructors, so onDraw needs a
        // size change to have happened before the first draw.
        path = new Path();
        rect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Circle shape forces a square using the shorter side; for example, 300x200 measures as
        // 200x200.
        if (shape == 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int size = Math.min(getMeasuredHeight(), getMeasuredWidth());
            setMeasuredDimension(size, size);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The mask is a counter-clockwise rectangle with a clockwise rounded rectangle inside it.
        // Under the default winding fill their windings cancel inside, so paint covers only the
        // corner areas outside the rounded shape.
        if (shape == 2) {
            if (drawEnabled) {
                rect.set(0, 0, width, height);
                path.reset();

                path.addRect(rect, Path.Direction.CCW);
                path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
                canvas.setDrawFilter(drawFilter);
                canvas.drawPath(path, paint);
            }
        } else if (shape == 1) {
            // The radius is half the shorter side with integer division, centered in the view; for
            // example, 200x300 gives 100.
            int r = Math.min(getWidth(), getHeight()) / 2;
            path.reset();
            path.addRect(0, 0, width, height, Path.Direction.CCW);
            path.addCircle(width / 2, height / 2, r, Path.Direction.CW);
            canvas.drawPath(path, paint);
            canvas.setDrawFilter(drawFilter);
        }
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, getResources().getDisplayMetrics());
    }


    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Animation starts only when animated is set and the view is attached, unlike
        // NGAnimatedImageView, which always starts it.
        if (animated && mIsAttach && drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public boolean isAnimatedImage() {
        return animated;
    }

    @Override
    protected void detachImage() {
        if (animated) {
            Drawable drawable = getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
        }
        super.detachImage();
    }

    @Override
    protected void attachImage() {
        super.attachImage();
        if (animated) {
            Drawable drawable = getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else if (url != null) {
                url.toLowerCase().contains(".gif");
            }
        }
    }

    @Override
    protected boolean canLockDrawable(Drawable drawable) {
        return true;
    }

    /**
     * Stores the caller's URL before any rewriting. When animated, the request uses the rewritten
     * URL sized to the larger measured side. Before measurement that side is 0, so toLargeUrl
     * falls back to defaultSize.
     */
    public final void loadImage(String url, DisplayOptions options, boolean forceRefresh) {
        this.url = url;
        super.showImage(animated ? toLargeUrl(url, Math.max(getMeasuredWidth(), getMeasuredHeight())) : url, options, null, null);
    }

    /**
     * Same as the overload above, but passes the loading listener through to showImage.
     */
    public final void loadImage(String url, DisplayOptions options, boolean forceRefresh, ImageLoadingListener listener) {
        this.url = url;
        super.showImage(animated ? toLargeUrl(url, Math.max(getMeasuredWidth(), getMeasuredHeight())) : url, options, listener);
    }

    /**
     * Replaces the path segment of the first matching host pattern: /s/ becomes /o/, or for one
     * host an extra path is inserted. It then appends ";;3," and the size. For example, a matching
     * /s/ URL with size 0 ends in ";;3,600". Empty URLs and URLs that match no pattern are
     * returned unchanged.
     */
    private static String toLargeUrl(String url, int size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String orignalUrl = null;
        if (url.contains("://mirror.pics.example/s/")) {
            orignalUrl = url.replace("://mirror.pics.example/s/", "://mirror.pics.example/o/");
        } else if (url.contains("://img.games.example/")) {
            orignalUrl = url.replace("://img.games.example/", "://img.games.example/o/main/g/");
        } else if (url.contains("://dev.assets.example/s/")) {
            orignalUrl = url.replace("://dev.assets.example/s/", "://dev.assets.example/o/");
        } else if (url.contains("://pics.example/s/")) {
            orignalUrl = url.replace("://pics.example/s/", "://pics.example/o/");
        }
        if (!TextUtils.isEmpty(orignalUrl)) {
            return orignalUrl + ";;3," + (size > 0 ? size : defaultSize);
        }
        return url;
    }
}
