/*
 * Displays a bitmap as a drawable with rounded top corners. RoundedDrawable paints the bitmap
 * through a shader scaled to its bounds, drawing a rounded rectangle plus a square-cornered strip
 * that covers the bottom corners. The displayer builds a new drawable on every display call, using
 * the radius and margin fixed per instance.
 */
package cn.brivovia.library.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.ngimageloader.export.NGBitmapChecker;
import com.ngimageloader.export.NGBitmapDisplayer;
import com.ngimageloader.export.NGImageAware;
import com.ngimageloader.export.NGLoadedFrom;

public final class RoundedBitmapDisplayer implements NGBitmapDisplayer {

    protected final int cornerRadius;
    protected final int margin;

    public RoundedBitmapDisplayer(int rad) {
        this(rad, 0);
    }

    private RoundedBitmapDisplayer(int rad, int marg) {
        cornerRadius = rad;
        margin = 0;
    }

    @Override
    public final void display(Bitmap bitmap, NGImageAware imageAware, NGLoadedFrom loadedFrom) {
        // A null bitmap or target leaves the view unchanged.
        if (bitmap != null && imageAware != null) {
            imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin));
        }
    }

    public static final class RoundedDrawable extends Drawable implements NGBitmapChecker {
        protected final float cornerRadius;
        protected final int margin;
        protected final RectF bitmapRect;
        protected final RectF drawRect;
        protected final BitmapShader shader;
        protected final Paint paint;

        private final Bitmap bitmap;

        private RectF stripRect = new RectF();

        /**
         * bitmapRect is the source area inside the inset. The bitmap must be non-null because its
         * size is read here.
         */
        public RoundedDrawable(Bitmap bitmap, int radius, int inset) {
            drawRect = new RectF();
            cornerRadius = radius;
            margin = inset;
            this.bitmap = bitmap;
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapRect = new RectF(inset, inset, bitmap.getWidth() - inset, bitmap.getHeight() - inset);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
        }

        @Override
        public final boolean isRecycledBitmap() {
            // A null bitmap reports as not recycled.
            return bitmap == null? false: bitmap.isRecycled();
        }

        @Override
        public final Bitmap getBitmap() {
            return bitmap;
        }


        @Override
        protected final void onBoundsChange(Rect rect) {
            super.onBoundsChange(rect);
            // Maps the inset bitmap area onto the inset bounds with FILL, so the aspect ratio is
            // not kept. For example, a 100x50 bitmap in 200x200 bounds is stretched 2x across and
            // 4x down.
            drawRect.set(margin, margin, rect.width() - margin, rect.height() - margin);
            // The strip starts cornerRadius below the top edge, so drawing it over the rounded
            // rect squares off the bottom corners and leaves only the top two rounded.
            stripRect.set(margin, margin + cornerRadius, rect.width() - margin, rect.height() - margin);
            Matrix matrix = new Matrix();
            matrix.setRectToRect(bitmapRect, drawRect, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(matrix);
        }

        @Override
        public final void draw(Canvas canvas) {
            // Both shapes use the same shader paint, so they show the same bitmap pixels where
            // they overlap.
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, paint);
            canvas.drawRect(stripRect, paint);
        }

        @Override
        public final int getOpacity() {
            // -3 is PixelFormat.TRANSLUCENT, because the rounded corners leave transparent pixels.
            return -3;
        }

        @Override
        public final void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public final void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }
    }
}
