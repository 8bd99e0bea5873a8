/*
 * Each confirmed single tap on the zoomable image hides or shows the delete view's header and
 * footer together. The outer view's controlsVisible flag decides the direction, and the tap flips
 * it.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

final class DeleteTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    final PreviewPageScalableGalleryViewWithDelete.DeleteGalleryPage owner;

    DeleteTapListener(PreviewPageScalableGalleryViewWithDelete.DeleteGalleryPage deleteGalleryPage) {
        this.owner = deleteGalleryPage;
    }

    @Override // it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener
    public final void onSingleTapConfirmed() {
        // The flag and both views always change together here, so they stay in step unless other
        // code sets one of them alone.
        if (this.owner.owner.controlsVisible) {
            this.owner.owner.controlsVisible = false;
            this.owner.owner.headerView.setVisibility(View.GONE);
            this.owner.owner.footerView.setVisibility(View.GONE);
            return;
        }
        this.owner.owner.controlsVisible = true;
        this.owner.owner.headerView.setVisibility(View.VISIBLE);
        this.owner.owner.footerView.setVisibility(View.VISIBLE);
    }
}
