/*
 * Shows a load's progress and total counts as a whole-number percentage on one delete-gallery
 * page's round progress bar.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.sns.user.homepage.widget.RoundProgressBar;

final class DeleteProgressUpdater implements ImageLoader.ProgressListener {
    final RoundProgressBar progressBar;
    final PreviewPageScalableGalleryViewWithDelete.DeleteGalleryPage owner;

    DeleteProgressUpdater(PreviewPageScalableGalleryViewWithDelete.DeleteGalleryPage deleteGalleryPage, RoundProgressBar roundProgressBar) {
        this.owner = deleteGalleryPage;
        this.progressBar = roundProgressBar;
    }

    @Override // cn.brivovia.library.imageloader.ImageLoader.ProgressListener
    public final void onProgress(int progress, int total) {
        // Integer division truncates, so 1023 of 2048 gives 102300 / 2048 = 49. total must be
        // nonzero, or the division throws ArithmeticException.
        this.progressBar.setProgress((progress * 100) / total);
    }
}
