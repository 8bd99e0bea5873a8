/*
 * Shows a bitmap at a size set by the display density rather than the bitmap's own density. Every
 * two bitmap pixels become one density-independent unit, so the intrinsic size is half the bitmap
 * size times the density.
 */
package cn.brivovia.library.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.ngimageloader.export.NGBitmapDisplayer;
import com.ngimageloader.export.NGBitmapDrawable;
import com.ngimageloader.export.NGImageAware;
import com.ngimageloader.export.NGLoadedFrom;

/**
 * Displays loaded {@link android.graphics.Bitmap} and relocate it
 *
 */
public final class DensityBitmapDisplayer implements NGBitmapDisplayer {

    public DensityBitmapDisplayer() {
    }

    @Override
    public void display(Bitmap bitmap, NGImageAware imageAware, NGLoadedFrom loadedFrom) {
        // Sets nothing when either argument is null; the resources come from the view that the
        // target wraps.
        if (null != bitmap && null != imageAware) {
            imageAware.setImageDrawable(new DensityBitmapDrawable(imageAware.getWrappedView().getResources(), bitmap));
        }
    }

    /**
     * 像素点选择单独处理, 2表示图片为2后展示分辨率为1进行展示, 从而跳过bitmap给出的分辨率;
     */
    public static final class DensityBitmapDrawable extends NGBitmapDrawable {

        /**
         * 屏幕像素密度
         */
        private float density = 2f; // 默认屏幕为2

        public DensityBitmapDrawable(Resources res, Bitmap bitmap) {
            super(res, bitmap);
            float density = res.getDisplayMetrics().density;
            // A zero density from the metrics falls back to 2.
            this.density = density == 0 ? 2 : density;
        }

        @Override
        public int getIntrinsicWidth() {
            // Halves as an integer first, then scales: a 301 px wide bitmap at density 3 gives 150
            // * 3 + 0.5 = 450.5, which becomes 450.
            return toPx(this.getBitmap().getWidth() / 2);
        }

        @Override
        public int getIntrinsicHeight() {
            return toPx(this.getBitmap().getHeight() / 2);
        }

        private int toPx(float dp) {
            // Adding 0.5 before the cast rounds positive values to the nearest whole pixel.
            return (int) (dp * this.density + 0.5f);
        }
    }

}
