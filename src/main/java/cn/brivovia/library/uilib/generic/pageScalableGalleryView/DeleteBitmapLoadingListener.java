/*
 * Keeps one delete-gallery page's round progress bar in step with the image loader. The bar shows
 * when a load starts and hides on reset, completion or cancellation. Only a completed load puts
 * the bitmap on screen, through the zoomable image view given to the constructor.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import android.graphics.Bitmap;
import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.sns.user.homepage.widget.RoundProgressBar;

final class DeleteBitmapLoadingListener implements ImageLoader.ImageLoadingListener {
    final PreviewPageScalableGalleryViewWithDelete.DeleteGalleryPage owner;
    final RoundProgressBar progressBar;
    final ImageViewTouch imageView;

    DeleteBitmapLoadingListener(PreviewPageScalableGalleryViewWithDelete.DeleteGalleryPage deleteGalleryPage, RoundProgressBar roundProgressBar, ImageViewTouch imageViewTouch) {
        this.owner = deleteGalleryPage;
        this.progressBar = roundProgressBar;
        this.imageView = imageViewTouch;
    }

    @Override // cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener
    public final void onLoadingStarted(String imageUri, View view) {
        // The other callbacks hide the bar with GONE.
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override // cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener
    public final void onViewReset(View view) {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override // cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap goes into the ImageViewTouch held by this listener, not into the view
        // argument the loader passes. It is set before the bar hides.
        this.imageView.setImageBitmap(loadedImage);
        this.progressBar.setVisibility(View.GONE);
    }

    @Override // cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener
    public final void onLoadingCancelled(String imageUri, View view) {
        this.progressBar.setVisibility(View.GONE);
    }
}
