/*
 * Each confirmed single tap on a preview page's image hides or shows the preview view's header bar
 * and footer. The outer view's controlsVisible flag decides which, and the tap flips it.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

final class ToggleControlsListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    final PreviewPageScalableGalleryView.PreviewGalleryPage owner;

    ToggleControlsListener(PreviewPageScalableGalleryView.PreviewGalleryPage previewGalleryPage) {
        this.owner = previewGalleryPage;
    }

    @Override // it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener
    public final void onSingleTapConfirmed() {
        if (this.owner.owner.controlsVisible) {
            this.owner.owner.controlsVisible = false;
            // The header is found by id on each tap rather than held in a field, so a view with id
            // header_bar must be in the preview view's hierarchy.
            this.owner.owner.findViewById(R.id.header_bar).setVisibility(View.GONE);
            this.owner.owner.footerView.setVisibility(View.GONE);
            return;
        }
        this.owner.owner.controlsVisible = true;
        this.owner.owner.findViewById(R.id.header_bar).setVisibility(View.VISIBLE);
        this.owner.owner.footerView.setVisibility(View.VISIBLE);
    }
}
