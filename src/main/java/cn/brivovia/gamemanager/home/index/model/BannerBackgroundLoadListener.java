/*
 * Image-load callback paired with a BannerBackgroundLoader. Every finished bitmap is wrapped as a
 * drawable and cached under its uri, and it becomes the target view's background only while that
 * uri is still the loader's currentUrl. The other callbacks do nothing.
 */
package cn.brivovia.gamemanager.home.index.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.brivovia.library.imageloader.ImageLoader;

/**
 * Puts a loaded banner image into the loader's cache and, while it is still the current banner's,
 * on the background view.
 */
public class BannerBackgroundLoadListener implements ImageLoader.ImageLoadingListener {
    private final BannerBackgroundLoader loader;

    public BannerBackgroundLoadListener(BannerBackgroundLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        // Nothing is cached when the bitmap is missing or no target view is set, because the
        // drawable is built with the view's resources.
        if (bitmap == null || loader.targetView == null) {
            return;
        }
        Drawable drawable = new BitmapDrawable(loader.targetView.getResources(), bitmap);
        loader.drawableCache.put(uri, drawable);
        // A load that finished after currentUrl moved on stays in the cache only.
        if (uri.equals(loader.currentUrl)) {
            loader.targetView.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onViewReset(View view) {
    }

    @Override
    public void onLoadingStarted(String uri, View view) {
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
    }
}
