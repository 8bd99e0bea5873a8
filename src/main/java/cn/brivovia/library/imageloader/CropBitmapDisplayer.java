/*
 * Shows a loaded bitmap scaled to fill the view and cropped to it, through a drawable whose bitmap
 * shader gets a new matrix each time the drawable's bounds change. display wraps the bitmap in
 * CropBitmapDrawable. onBoundsChange then picks a scaling rule and builds the matrix, and draw
 * fills the view rectangle with the shaded paint, so nothing shows until bounds have been set.
 */
package cn.brivovia.library.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.ngimageloader.export.NGBitmapChecker;
import com.ngimageloader.export.NGBitmapDisplayer;
import com.ngimageloader.export.NGImageAware;
import com.ngimageloader.export.NGLoadedFrom;

/**
 * Displays loaded {@link android.graphics.Bitmap} with drawing to {@link Canvas} or
 * custom matrix transformations.
 *
 */
public final class CropBitmapDisplayer implements NGBitmapDisplayer {

    public CropBitmapDisplayer() {
    }

    /**
     * Does nothing when either the bitmap or the target is null, so the view keeps what it showed
     * before.
     */
    @Override
    public void display(Bitmap bitmap, NGImageAware imageAware, NGLoadedFrom loadedFrom) {
        if (bitmap != null && imageAware != null) {
            imageAware.setImageDrawable(new CropBitmapDrawable(bitmap));
        }
    }

    public static final class CropBitmapDrawable extends Drawable implements NGBitmapChecker {

        private final Bitmap bitmap;
        protected final Paint paint;
        protected final BitmapShader shader;
        /**
         * Size of the source bitmap, used both for the aspect-ratio checks and as the source
         * rectangle of the matrix.
         */
        protected final RectF bounds;
        protected final RectF dstRect = new RectF();
        protected final RectF srcRect = new RectF();

        /**
         * When true the bitmap is scaled to the view width and shifted up; otherwise it is cropped
         * to fill the view.
         */
        private boolean circle = false;

        public CropBitmapDrawable(Bitmap bitmap, boolean circle) {
            this.bitmap = bitmap;
            this.circle = circle;
            // With CLAMP, any part of dstRect outside the scaled bitmap repeats the bitmap's edge
            // pixels.
            this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            this.paint.setShader(this.shader);
        }

        public CropBitmapDrawable(Bitmap bitmap) {
            this(bitmap, false);
        }

        @Override
        public boolean isRecycledBitmap() {
            // Reports false when there is no bitmap.
            return this.bitmap != null && this.bitmap.isRecycled();
        }

        @Override
        public Bitmap getBitmap() {
            return this.bitmap;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);

            // 目标矩形
            this.dstRect.set(0, 0, bounds.width(), bounds.height());

            // 原图矩形
            if (this.circle) {
                // 原图高度等比缩放, 向上偏移五分之一
                float baseHeight = this.bounds.height() * bounds.width() / this.bounds.width();
                // Example: a 200x100 bitmap in a view 100 wide gives baseHeight 50 and srcRect (0,
                // -10, 100, 40), so the image starts 10 px above the view top.
                this.srcRect.set(0, -baseHeight / 5f, bounds.width(), baseHeight - baseHeight / 5f);
            } else if (bounds.width() * 1F / bounds.height() > (this.bounds.width() / this.bounds.height())) {
                // 组件宽高比大于原图宽高比（组件相对较宽）
                // 原图高度等比缩放
                float baseHeight = this.bounds.height() * bounds.width() / this.bounds.width();
                // Example: a 200x100 bitmap in a 300x100 view has ratio 3 against 2, so baseHeight
                // is 150 and srcRect is (0, 0, 300, 150): the width fits and the lower 50 px are
                // cut.
                this.srcRect.set(0, 0, bounds.width(), baseHeight);
            } else {
                // 原图宽度等比缩放
                float baseWidth = this.bounds.width() * bounds.height() / this.bounds.height();
                // Example: a 200x100 bitmap in a 100x100 view gives baseWidth 200 and srcRect
                // (-50, 0, 150, 100), cutting 50 px from each side.
                this.srcRect.set(-(baseWidth - bounds.width()) / 2f, 0, (baseWidth + bounds.width()) / 2f,
                        bounds.height());
            }

            Matrix mt = new Matrix();
            // START keeps the aspect ratio and aligns to the top left; srcRect has the bitmap's
            // ratio in every branch, so the mapping fills it exactly.
            mt.setRectToRect(this.bounds, this.srcRect, Matrix.ScaleToFit.START);
            this.shader.setLocalMatrix(mt);
        }

        @Override
        public void draw(Canvas canvas) {
            // Only dstRect is painted, and it stays empty until onBoundsChange has run.
            canvas.drawRect(this.dstRect, this.paint);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because setAlpha can make the drawn pixels partly
            // see-through.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            this.paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            this.paint.setColorFilter(cf);
        }
    }
}
