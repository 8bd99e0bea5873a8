/*
 * Image loader progress callback that turns the loaded and total counts into a whole percentage
 * for a round progress bar.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.sns.user.homepage.widget.RoundProgressBar;

final class RoundProgressListener implements ImageLoader.ProgressListener {
    final PlayerPageScalableGalleryView.GalleryPage owner;
    final RoundProgressBar progressBar;

    RoundProgressListener(PlayerPageScalableGalleryView.GalleryPage galleryPage, RoundProgressBar roundProgressBar) {
        this.owner = galleryPage;
        this.progressBar = roundProgressBar;
    }

    @Override
    public final void onProgress(int i, int i2) {
        // Integer division truncates; for example, 512 of 2048 gives 51200 / 2048 = 25.
        this.progressBar.setProgress((i * 100) / i2);
    }
}
