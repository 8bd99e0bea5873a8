/* Stand-in for the vendor image-loader SDK (com.ngimageloader.export), handing on to Universal Image Loader 1.9.5. */
package com.ngimageloader.export;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/** Shows the bitmap cut to a circle, with an optional stroke colour. */
public class NGCircleBitmapDisplayer implements NGBitmapDisplayer {
    private final Integer strokeColor;

    public NGCircleBitmapDisplayer(Integer strokeColor) {
        this.strokeColor = strokeColor;
    }

    @Override
    public void display(Bitmap bitmap, NGImageAware imageAware, NGLoadedFrom loadedFrom) {
        imageAware.setImageDrawable(new CircleBitmapDisplayer.CircleDrawable(bitmap, strokeColor, strokeColor == null ? 0 : 1));
    }
}
