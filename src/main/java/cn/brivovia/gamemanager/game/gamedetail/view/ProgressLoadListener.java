/*
 * Ties a round progress bar to one image load of the scalable gallery: the bar is shown when
 * loading starts and hidden when the load completes or is cancelled. A view reset is treated as a
 * failure: it shows the load_img_fail text as a toast and hides the bar.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.graphics.Bitmap;
import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.util.ToastUtil;
import cn.brivovia.sns.user.homepage.widget.RoundProgressBar;

final class ProgressLoadListener implements ImageLoader.ImageLoadingListener {

    final RoundProgressBar progressBar;
    final PlayerPageScalableGalleryView.GalleryAdapter galleryAdapter;

    ProgressLoadListener(PlayerPageScalableGalleryView.GalleryAdapter galleryAdapter, RoundProgressBar progressBar) {
        this.galleryAdapter = galleryAdapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(final String imageUri, final android.view.View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewReset(final View view) {
        // The string is resolved through the gallery's context, so the adapter's gallery has to be
        // set before a reset arrives.
        ToastUtil.show(galleryAdapter.gallery.getContext().getString(R.string.load_img_fail));
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedBitmap) {
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {
        progressBar.setVisibility(View.GONE);

    }
}
