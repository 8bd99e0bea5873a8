/*
 * Shows a preview page's load progress as a whole-number percentage on its round progress bar.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.sns.user.homepage.widget.RoundProgressBar;

final class PreviewProgressUpdater implements ImageLoader.ProgressListener {
    final PreviewPageScalableGalleryView.PreviewGalleryPage gallery;
    final RoundProgressBar progressBar;

    PreviewProgressUpdater(PreviewPageScalableGalleryView.PreviewGalleryPage previewGalleryPage, RoundProgressBar roundProgressBar) {
        this.gallery = previewGalleryPage;
        this.progressBar = roundProgressBar;
    }

    @Override // cn.brivovia.library.imageloader.ImageLoader.ProgressListener
    public final void onProgress(int progress, int total) {
        // The result is truncated toward zero: 1 of 3 gives 100 / 3 = 33, and 100 appears only
        // once progress equals total.
        this.progressBar.setProgress((progress * 100) / total);
    }
}
