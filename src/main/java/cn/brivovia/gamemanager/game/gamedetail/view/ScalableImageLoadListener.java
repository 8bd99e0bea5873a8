/*
 * Reports a finished load in the scalable gallery back to its adapter. On completion it calls
 * showLoadedImage with the URL, touch image view and loading view captured at construction,
 * ignoring the URI and bitmap the loader passes. Start, reset and cancel are ignored, so the
 * loading view is left as it is in those cases.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.graphics.Bitmap;
import android.view.View;

import cn.brivovia.library.imageloader.ImageLoader;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

final class ScalableImageLoadListener implements ImageLoader.ImageLoadingListener {

    final String url;
    final ImageViewTouch imageView;
    final View loadingView;
    final PlayerPageScalableGalleryView.GalleryAdapter galleryAdapter;

    ScalableImageLoadListener(PlayerPageScalableGalleryView.GalleryAdapter galleryAdapter, String url, ImageViewTouch imageView, View loadingView) {
        this.galleryAdapter = galleryAdapter;
        this.url = url;
        this.imageView = imageView;
        this.loadingView = loadingView;
    }

    @Override
    public void onLoadingStarted(final String imageUri, android.view.View view) {

    }

    @Override
    public void onViewReset(final View view) {
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedBitmap) {
        galleryAdapter.showLoadedImage(url, imageView, loadingView);
    }

    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {

    }
}
