/*
 * Shows a preview page's round progress bar while an image loads and hides it again on reset,
 * completion or cancellation. Unlike the delete page's listener, it manages only the bar and sets
 * no image view.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import android.graphics.Bitmap;
import android.view.View;

import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.sns.user.homepage.widget.RoundProgressBar;

final class PreviewLoadingListener implements ImageLoader.ImageLoadingListener {
    final PreviewPageScalableGalleryView.PreviewGalleryPage gallery;
    final RoundProgressBar progressBar;

    PreviewLoadingListener(PreviewPageScalableGalleryView.PreviewGalleryPage previewGalleryPage, RoundProgressBar roundProgressBar) {
        this.gallery = previewGalleryPage;
        this.progressBar = roundProgressBar;
    }

    @Override // cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener
    public final void onLoadingStarted(String imageUri, View view) {
        // The other callbacks use GONE, so the hidden bar takes no layout space.
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override // cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener
    public final void onViewReset(View view) {
        // Reset, completion and cancellation all end in GONE. The bar is therefore visible only
        // between a start and the next of these callbacks.
        this.progressBar.setVisibility(View.GONE);
    }

    @Override // cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override // cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener
    public final void onLoadingCancelled(String imageUri, View view) {
        this.progressBar.setVisibility(View.GONE);
    }
}
