/* Stand-in for the vendor image-loader SDK (com.ngimageloader.export), handing on to Universal Image Loader 1.9.5. */
package com.ngimageloader.export;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/** Shows the bitmap plainly and fades the view in for the chosen sources. */
public class NGFadeInBitmapDisplayer implements NGBitmapDisplayer {
    private final int durationMillis;
    private final boolean animateFromNetwork;
    private final boolean animateFromDisk;
    private final boolean animateFromMemory;

    public NGFadeInBitmapDisplayer(int durationMillis, boolean animateFromNetwork, boolean animateFromDisk, boolean animateFromMemory) {
        this.durationMillis = durationMillis;
        this.animateFromNetwork = animateFromNetwork;
        this.animateFromDisk = animateFromDisk;
        this.animateFromMemory = animateFromMemory;
    }

    @Override
    public void display(Bitmap bitmap, NGImageAware imageAware, NGLoadedFrom loadedFrom) {
        View view = imageAware.getWrappedView();
        imageAware.setImageDrawable(view != null ? new NGBitmapDrawable(view.getResources(), bitmap) : new NGBitmapDrawable(bitmap));
        if (animateFromNetwork && loadedFrom == NGLoadedFrom.NETWORK
                || animateFromDisk && loadedFrom == NGLoadedFrom.DISC_CACHE
                || animateFromMemory && loadedFrom == NGLoadedFrom.MEMORY_CACHE) {
            FadeInBitmapDisplayer.animate(view, durationMillis);
        }
    }
}
