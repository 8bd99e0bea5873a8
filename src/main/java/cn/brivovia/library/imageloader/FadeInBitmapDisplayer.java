/*
 * Wraps another displayer and fades the target view from transparent to opaque after that
 * displayer has set the bitmap. Whether the fade runs depends on the master enabled flag and on
 * the source the bitmap came from. By default only network loads animate, over DEFAULT_DURATION
 * milliseconds.
 */
package cn.brivovia.library.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.ngimageloader.export.NGBitmapDisplayer;
import com.ngimageloader.export.NGImageAware;
import com.ngimageloader.export.NGLoadedFrom;

public final class FadeInBitmapDisplayer implements NGBitmapDisplayer {

    public boolean enabled = true;
    public int durationMs;
    public boolean animateNetwork;
    public boolean animateDisc;
    public boolean animateMemory;

    /**
     * Mutable static value. The constructor copies it into durationMs, so changing it affects only
     * displayers built afterwards.
     */
    public static int DEFAULT_DURATION = 400;
    private NGBitmapDisplayer wrapped;

    public FadeInBitmapDisplayer(NGBitmapDisplayer displayer) {
        wrapped = displayer;
        durationMs = DEFAULT_DURATION;
        animateNetwork = true;
        animateDisc = false;
        animateMemory = false;
    }

    @Override
    public final void display(Bitmap bitmap, NGImageAware imageAware, NGLoadedFrom loadedFrom) {
        // If the bitmap, the target or the wrapped displayer is null, nothing is shown and no
        // animation starts.
        if (bitmap != null && imageAware != null && wrapped != null) {
            wrapped.display(bitmap, imageAware, loadedFrom);
            // The animation starts after delegating, so it fades in the drawable the wrapped
            // displayer just set. Disc and memory cache hits skip the fade unless their own flag
            // is turned on.
            if (enabled && (animateNetwork && loadedFrom == NGLoadedFrom.NETWORK || animateDisc && loadedFrom == NGLoadedFrom.DISC_CACHE || animateMemory && loadedFrom == NGLoadedFrom.MEMORY_CACHE)) {
                View targetView = imageAware.getWrappedView();
                int duration = durationMs;
                if (targetView != null) {
                    AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
                    animation.setDuration(duration);
                    animation.setInterpolator(new DecelerateInterpolator());
                    targetView.startAnimation(animation);
                }
            }
        }
    }
}
