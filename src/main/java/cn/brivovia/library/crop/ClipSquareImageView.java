/*
 * Shows an image behind a ClipSquareView frame, lets the user drag, pinch and double-tap to
 * position it, and then cuts the framed region out as a bitmap. The first global layout computes
 * baseMatrix so the image covers the frame. Every gesture edits suppMatrix, and each redraw sets
 * baseMatrix followed by suppMatrix as the image matrix. After each pan or zoom step, the mapped
 * image bounds are compared with the frame and the image is shifted so no gap opens inside the
 * frame. getCroppedBitmap copies pixels from this view's drawing cache at the frame's coordinates.
 */
package cn.brivovia.library.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.brivovia.library.stat.log.StatLog;

/**
 * 裁剪视图
 * 
 */
public class ClipSquareImageView extends ImageView implements View.OnTouchListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 缩放上下限常量
     */
    private final static float SCALE_RANGE = 4.0F;

    /**
     * 最小、中间以及最大的缩放级别
     */
    private float minScale = 1.0f, midScale = 2.f, maxScale = SCALE_RANGE;

    /**
     * 矩阵
     */
    private Matrix baseMatrix = new Matrix(), suppMatrix = new Matrix(), drawMatrix = new Matrix();
    private GestureHandler gestureHelper;

    /**
     * 缓存变量
     */
    private final RectF displayRect = new RectF();
    /**
     * Scratch buffer for getCurrentScale, reused so reading the scale allocates nothing on each
     * gesture event.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Guards onGlobalLayout so the fit is computed on the first layout only; later layouts keep
     * the pan and zoom held in suppMatrix.
     */
    private boolean initialized;
    /**
     * The frame overlay, assigned from within the package. Layout, gesture and crop code all read
     * it without a null check, so it has to be set before the view is laid out or touched.
     */
    ClipSquareView clipView;

    // - Ctor -
    public ClipSquareImageView(Context context, AttributeSet ats) {
        super(context, ats);
        // The MATRIX scale type makes ImageView draw with the matrix passed to setImageMatrix
        // instead of computing its own fitted one.
        super.setScaleType(ScaleType.MATRIX);
        setOnTouchListener(this);
        gestureHelper = new GestureHandler(context);
    }

    // - Override -
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onGlobalLayout needs the view's size, so the fit waits for a layout pass after
        // attachment.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (!initialized) {
            initialized = true;
            super.setScaleType(ScaleType.MATRIX);
            // initialized is already set at this point, so the fit runs only if a drawable is
            // present on that first layout.
            Drawable itemView = getDrawable();
            if (null != itemView) {
                int iViewWidth = getWidth();
                int iViewHeight = getHeight();

                int mdwItemWidth = itemView.getIntrinsicWidth();
                int mdwItemHeight = itemView.getIntrinsicHeight();

                // The crop size comes from cropRect, which ClipSquareView fills in its onDraw.
                float cropWidth = clipView.getCropWidth();
                float cropHeight = clipView.getCropHeight();

                // 按宽度计算的缩放比
                float scale1 = cropWidth / mdwItemWidth;

                // 按高度计算的缩放比
                float scale2 = cropHeight / mdwItemHeight;

                // Taking the larger ratio makes the image cover the frame on both axes. For
                // example, a 2000 x 1000 image and a 1076 x 1076 frame give ratios of 0.538 and
                // 1.076, so scale is 1.076 and the image becomes 2152 x 1076.
                float scale = scale1 > scale2 ? scale1 : scale2;

                // 缩放
                baseMatrix.setScale(scale, scale);

                // 位移
                float width = 0;
                float height = 0;
                // Centers the scaled image on its longer axis and offsets the other axis.
                // Continuing the example in a 1080 x 1920 view: the image is wider, so width =
                // (1080 - 2152) / 2 = -536 and height = (1920 - 1076) / 2 = 422, which puts the
                // image's top on the frame's top edge.
                if (mdwItemWidth <= mdwItemHeight) {
                    height = (iViewHeight - mdwItemHeight * scale) / 2;
                    if (iViewWidth <= iViewHeight) {
                        baseMatrix.postTranslate(2, height);
                    } else {
                        width = (iViewWidth - cropWidth) / 2;
                        baseMatrix.postTranslate(width, height);
                    }
                } else {
                    width = (iViewWidth - mdwItemWidth * scale) / 2;
                    if (iViewWidth <= iViewHeight) {
                        height = (iViewHeight - cropHeight) / 2;
                        baseMatrix.postTranslate(width, height);
                    } else {
                        baseMatrix.postTranslate(width, 2);
                    }
                }

                if (suppMatrix != null) {
                    // Clearing suppMatrix drops any gesture transform, so the display matrix
                    // equals the fresh baseMatrix.
                    suppMatrix.reset();
                    setImageMatrix(getDisplayMatrix());
                }
            }
        }

    }

    /**
     * Composes the display matrix in drawMatrix with baseMatrix first and suppMatrix
     * post-concatenated, so gesture scales and translations act in view coordinates. The same
     * Matrix instance is returned on every call, so a caller must use it before calling again.
     */
    private Matrix getDisplayMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureHelper.onTouch(v, event);
    }

    /**
     * 手势处理类
     * 
     */
    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {
        final GestureDetector gestureDetector;
        final ScaleGestureDetector scaleDetector;
        float lastFocusX, lastFocusY, lastPointerCount;
        final float touchSlop;
        boolean isDragging;
        VelocityTracker velocityTracker;

        public GestureHandler(Context context) {
            scaleDetector = new ScaleGestureDetector(context, this);
            gestureDetector = new GestureDetector(context, this);
            gestureDetector.setOnDoubleTapListener(this);
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
        }

        public boolean onTouch(View view, MotionEvent event) {
            // When the gesture detector consumes an event, such as a double tap, the scale
            // detector and the drag code do not see that event.
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
            scaleDetector.onTouchEvent(event);

            // Get the center x, y for all pointers
            float x = 0, y = 0;
            final int pointerCount = event.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            // The focus is the mean of all pointer positions, so a two-finger drag pans by the
            // movement of the fingers' midpoint.
            x /= pointerCount;
            y /= pointerCount;

            // Adding or lifting a finger moves the centroid. Resetting the last focus here keeps
            // that jump from being applied as a drag, and the drag must pass the touch slop again.
            if (pointerCount != lastPointerCount) {
                isDragging = false;
                if (velocityTracker != null) {
                    velocityTracker.clear();
                }
                lastFocusX = x;
                lastFocusY = y;
                lastPointerCount = pointerCount;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(event);
                    lastFocusX = x;
                    lastFocusY = y;
                    isDragging = false;
                    break;

                case MotionEvent.ACTION_MOVE: {
                    final float dx = x - lastFocusX, dy = y - lastFocusY;
                    if (isDragging == false) {
                        // Dragging starts once the focus has moved touchSlop away from where it
                        // was last reset. With a slop of 24, a move of (15, 20) is 25 away and
                        // starts the drag.
                        isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                    }
                    if (isDragging) {
                        if (null != getDrawable()) {
                            // Pans first, then measures the image's on-screen bounds and pulls it
                            // back toward the frame.
                            suppMatrix.postTranslate(dx, dy);
                            Matrix matrix = getDisplayMatrix();

                            RectF mDisplayRect = null;
                            Drawable d = getDrawable();
                            if (null != d) {
                                displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                matrix.mapRect(displayRect);
                                mDisplayRect = displayRect;
                            }
                            if (null != mDisplayRect) {
                                float viewWidth = getWidth();
                                float viewHeight = getHeight();

                                float rectHeight = clipView.getCropHeight();
                                float rectWidth = clipView.getCropWidth();

                                // pixelLeft is the gap above and below the frame, and pixelRight
                                // is the gap on each side, taking the frame as centered in a view
                                // of this size. With a 1080 x 1920 view and a 1076 frame, they are
                                // 422 and 2.
                                float pixelLeft = (viewHeight - rectHeight) / 2;
                                float pixelRight = (viewWidth - rectWidth) / 2;

                                // 计算坐标能否偏移
                                float offsetY = 0, offsetX = 0;
                                // One edge is corrected per axis, bottom before top and right
                                // before left. A bottom above the frame's bottom edge moves the
                                // image down: a bottom of 1400 against 1920 - 422 = 1498 gives an
                                // offsetY of 98.
                                if (mDisplayRect.bottom < viewHeight - pixelLeft) {
                                    offsetY = viewHeight - pixelLeft - mDisplayRect.bottom;
                                } else if (mDisplayRect.top > pixelLeft) {
                                    offsetY = pixelLeft - mDisplayRect.top;
                                }

                                if (mDisplayRect.right < viewWidth - pixelRight) {
                                    offsetX = viewWidth - pixelRight - mDisplayRect.right;
                                } else if (mDisplayRect.left > pixelRight) {
                                    offsetX = pixelRight - mDisplayRect.left;
                                }
                                suppMatrix.postTranslate(offsetX, offsetY);
                            }

                            setImageMatrix(getDisplayMatrix());
                        }

                        // The focus is advanced only while dragging, so movement below the slop
                        // accumulates toward the slop distance.
                        lastFocusX = x;
                        lastFocusY = y;

                        if (velocityTracker != null) {
                            velocityTracker.addMovement(event);
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // Zeroing the pointer count makes the first event of the next gesture reset
                    // the focus.
                    lastPointerCount = 0;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    return true;
                }
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = getCurrentScale(), scaleFactor = detector.getScaleFactor();
            Drawable mDrawable = getDrawable();
            // Zooming in is ignored at or above maxScale, and zooming out is ignored at or below
            // minScale.
            if (null != mDrawable
                    && ((scale < maxScale && scaleFactor > 1f) || (scale > minScale && scaleFactor < 1f))) {
                // The factor is clipped so the result lands exactly on a limit. At scale 3.5, a
                // factor of 1.3 would give 4.55, so the factor becomes 4 / 3.5, about 1.143.
                if (scaleFactor * scale < minScale) {
                    scaleFactor = minScale / scale;
                }

                if (scaleFactor * scale > maxScale) {
                    scaleFactor = maxScale / scale;
                }

                // Pinches scale about the view center, not the fingers' focus, and the result is
                // clamped against the frame the same way as a drag.
                suppMatrix.postScale(scaleFactor, scaleFactor, getWidth() / 2, getHeight() / 2);
                Matrix matrix = getDisplayMatrix();
                RectF mDisplayRect = null;
                Drawable d = getDrawable();
                if (null != d) {
                    displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    matrix.mapRect(displayRect);
                    mDisplayRect = displayRect;
                }
                if (null != mDisplayRect) {
                    float viewWidth = getWidth();
                    float viewHeight = getHeight();

                    float rectHeight = clipView.getCropHeight();
                    float rectWidth = clipView.getCropWidth();

                    float pixelLeft = (viewHeight - rectHeight) / 2;
                    float pixelRight = (viewWidth - rectWidth) / 2;

                    // 计算坐标能否偏移
                    float offsetY = 0, offsetX = 0;
                    if (mDisplayRect.bottom < viewHeight - pixelLeft) {
                        offsetY = viewHeight - pixelLeft - mDisplayRect.bottom;
                    } else if (mDisplayRect.top > pixelLeft) {
                        offsetY = pixelLeft - mDisplayRect.top;
                    }

                    if (mDisplayRect.right < viewWidth - pixelRight) {
                        offsetX = viewWidth - pixelRight - mDisplayRect.right;
                    } else if (mDisplayRect.left > pixelRight) {
                        offsetX = pixelRight - mDisplayRect.left;
                    }
                    suppMatrix.postTranslate(offsetX, offsetY);
                }
                setImageMatrix(getDisplayMatrix());
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            try {
                float scale = getCurrentScale();

                float x = getWidth() / 2;
                float y = getHeight() / 2;

                // Double taps cycle the zoom: below midScale goes to midScale, from midScale up to
                // maxScale goes to maxScale, and at maxScale or above goes back to minScale.
                if (scale < midScale) {
                    post(new ZoomAnimator(scale, midScale, x, y));
                } else if (scale >= midScale && scale < maxScale) {
                    post(new ZoomAnimator(scale, maxScale, x, y));
                } else {
                    post(new ZoomAnimator(scale, minScale, x, y));
                }
            } catch (Exception e2) {
            }

            return true;
        }
    }

    /**
     * 内部缩放动画
     * 
     */
    private final class ZoomAnimator implements Runnable {
        private final float focusX;
        private final float focusY;
        private final float targetScale;
        private final float scaleStep;

        public ZoomAnimator(float currentScale, float targetScale, float focalX, float focalY) {
            this.targetScale = targetScale;
            this.focusX = focalX;
            this.focusY = focalY;
            // Each frame multiplies the zoom by 1.07 when growing or by 0.93 when shrinking, until
            // the target is reached or passed.
            if (currentScale < targetScale) {
                scaleStep = 1.07f;
            } else {
                scaleStep = 0.93f;
            }
        }

        @Override
        public final void run() {
            // Each step scales about the fixed focus point and is clamped to the frame afterwards.
            suppMatrix.postScale(scaleStep, scaleStep, focusX, focusY);
            Matrix matrix = getDisplayMatrix();
            RectF mDisplayRect = null;
            Drawable d = getDrawable();
            if (null != d) {
                displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                matrix.mapRect(displayRect);
                mDisplayRect = displayRect;
            }
            if (null != mDisplayRect) {
                float viewWidth = getWidth();
                float viewHeight = getHeight();

                float rectHeight = clipView.getCropHeight();
                float rectWidth = clipView.getCropWidth();

                float pixelLeft = (viewHeight - rectHeight) / 2;
                float pixelRight = (viewWidth - rectWidth) / 2;

                // 计算坐标能否偏移
                float offsetY = 0, offsetX = 0;
                if (mDisplayRect.bottom < viewHeight - pixelLeft) {
                    offsetY = viewHeight - pixelLeft - mDisplayRect.bottom;
                } else if (mDisplayRect.top > pixelLeft) {
                    offsetY = pixelLeft - mDisplayRect.top;
                }

                if (mDisplayRect.right < viewWidth - pixelRight) {
                    offsetX = viewWidth - pixelRight - mDisplayRect.right;
                } else if (mDisplayRect.left > pixelRight) {
                    offsetX = pixelRight - mDisplayRect.left;
                }
                suppMatrix.postTranslate(offsetX, offsetY);
            }
            setImageMatrix(getDisplayMatrix());

            final float currentScale = getCurrentScale();
            // Example, zooming from 1 to 2: after ten steps the scale is about 1.967, still below
            // 2, so another frame is scheduled; the eleventh step reaches about 2.105 and ends the
            // loop.
            if ((scaleStep > 1f && currentScale < targetScale) || (scaleStep < 1f && targetScale < currentScale)) {
                // We haven't hit our target scale yet, so post ourselves again
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // postOnAnimation runs on the next display frame; older platform versions fall
                    // back to a 16 ms delay.
                    postOnAnimation(this);
                } else {
                    postDelayed(this, 16);
                }

            } else {
                // We've scaled past our target scale, so calculate the
                // necessary scale so we're back at target
                float tScale = targetScale / currentScale;
                // The last step overshoots, so one more scale by target / current lands exactly on
                // the target; for 2.105 that factor is about 0.950.
                suppMatrix.postScale(tScale, tScale, focusX, focusY);
                Matrix matrix2 = getDisplayMatrix();
                RectF mDisplayRect2 = null;
                Drawable d2 = getDrawable();
                if (null != d2) {
                    displayRect.set(0, 0, d2.getIntrinsicWidth(), d2.getIntrinsicHeight());
                    matrix2.mapRect(displayRect);
                    mDisplayRect2 = displayRect;
                }
                if (null != mDisplayRect2) {
                    float viewWidth = getWidth();
                    float viewHeight = getHeight();

                    float rectHeight = clipView.getCropHeight();
                    float rectWidth = clipView.getCropWidth();

                    float pixelLeft = (viewHeight - rectHeight) / 2;
                    float pixelRight = (viewWidth - rectWidth) / 2;

                    // 计算坐标能否偏移
                    float offsetY = 0, offsetX = 0;
                    if (mDisplayRect2.bottom < viewHeight - pixelLeft) {
                        offsetY = viewHeight - pixelLeft - mDisplayRect2.bottom;
                    } else if (mDisplayRect2.top > pixelLeft) {
                        offsetY = pixelLeft - mDisplayRect2.top;
                    }

                    if (mDisplayRect2.right < viewWidth - pixelRight) {
                        offsetX = viewWidth - pixelRight - mDisplayRect2.right;
                    } else if (mDisplayRect2.left > pixelRight) {
                        offsetX = pixelRight - mDisplayRect2.left;
                    }
                    suppMatrix.postTranslate(offsetX, offsetY);
                }
                setImageMatrix(getDisplayMatrix());
            }
        }
    }

    /**
     * Helper method that returns the current scale value
     * 
     * @return float - current scale value
     */
    public final float getCurrentScale() {
        // MSCALE_X equals the zoom because suppMatrix only holds uniform scales and translations.
        // The value is relative to the base fit, so 1 is the initial cover fit and minScale,
        // midScale and maxScale are multiples of it.
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public final Bitmap getCroppedBitmap() {
        Bitmap ret = null;
        // The drawing cache holds this view's rendered pixels. The frame's rectangle, in
        // ClipSquareView coordinates, is used directly as pixel coordinates in that cache, so the
        // crop matches the frame only when both views share the same bounds.
        setDrawingCacheEnabled(true);
        RectF clipRect = clipView.cropRect;
        try {

            ret = Bitmap.createBitmap(getDrawingCache(), (int) clipRect.left, (int) clipRect.top,
                    (int) clipView.getCropWidth(), (int) clipView.getCropHeight());

        } catch (Exception e) {
            // Any exception or OutOfMemoryError is logged, and null is returned.
            StatLog.error(e);
        } catch (OutOfMemoryError error) {
            StatLog.error(error);
        }
        // Disables the cache again once the copy has been made.
        setDrawingCacheEnabled(false);
        return ret;
    }

}
