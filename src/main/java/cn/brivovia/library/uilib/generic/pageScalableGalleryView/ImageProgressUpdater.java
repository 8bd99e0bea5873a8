/*
 * Shows a plain gallery page's load progress as a whole-number percentage on its round progress
 * bar.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.sns.user.homepage.widget.RoundProgressBar;

final class ImageProgressUpdater implements ImageLoader.ProgressListener {
    final PageScalableGalleryView.GalleryPage gallery;
    final RoundProgressBar progressBar;

    ImageProgressUpdater(PageScalableGalleryView.GalleryPage galleryPage, RoundProgressBar roundProgressBar) {
        this.gallery = galleryPage;
        this.progressBar = roundProgressBar;
    }

    @Override
    public final void onProgress(int progress, int total) {
        // For example, 300 of 1200 gives 30000 / 1200 = 25. A total of 0 makes the integer
        // division throw.
        this.progressBar.setProgress((progress * 100) / total);
    }
}
