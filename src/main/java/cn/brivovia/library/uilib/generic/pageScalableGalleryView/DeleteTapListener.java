package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

final class DeleteTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    final PreviewPageScalableGalleryViewWithDelete.DeleteGalleryPage owner;

    DeleteTapListener(PreviewPageScalableGalleryViewWithDelete.DeleteGalleryPage deleteGalleryPage) {
        this.owner = deleteGalleryPage;
    }

    @Override // it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener
    public final void onSingleTapConfirmed() {
        // Toggles controlsVisible and sets header and footer together to GONE (8) or VISIBLE (0),
        // using the headerView field.
        if (this.owner.owner.controlsVisible) {
            this.owner.owner.controlsVisible = false;
            this.owner.owner.headerView.setVisibility(8);
            this.owner.owner.footerView.setVisibility(8);
            return;
        }
        this.owner.owner.controlsVisible = true;
        this.owner.owner.headerView.setVisibility(0);
        this.owner.owner.footerView.setVisibility(0);
    }
}
