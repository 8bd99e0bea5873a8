/* Stand-in for the vendor image-loader SDK (com.ngimageloader.export), handing on to Universal Image Loader 1.9.5. */
package com.ngimageloader.export;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/** Shows the bitmap with all four corners rounded by the given pixel radius. */
public class NGRoundedBitmapDisplayer implements NGBitmapDisplayer {
    private final int cornerRadius;

    public NGRoundedBitmapDisplayer(int cornerRadiusPixels) {
        this.cornerRadius = cornerRadiusPixels;
    }

    @Override
    public void display(Bitmap bitmap, NGImageAware imageAware, NGLoadedFrom loadedFrom) {
        imageAware.setImageDrawable(new RoundedBitmapDisplayer.RoundedDrawable(bitmap, cornerRadius, 0));
    }
}
