package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import cn.brivovia.gamemanager.yz.R;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

final class ToggleControlsListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    final PreviewPageScalableGalleryView.PreviewGalleryPage owner;

    ToggleControlsListener(PreviewPageScalableGalleryView.PreviewGalleryPage previewGalleryPage) {
        this.owner = previewGalleryPage;
    }

    @Override // it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener
    public final void onSingleTapConfirmed() {
        // Flips controlsVisible and sets header and footer to match, with 8 for GONE and 0 for
        // VISIBLE. The header is looked up by id on every call.
        if (this.owner.owner.controlsVisible) {
            this.owner.owner.controlsVisible = false;
            this.owner.owner.findViewById(R.id.header_bar).setVisibility(8);
            this.owner.owner.footerView.setVisibility(8);
            return;
        }
        this.owner.owner.controlsVisible = true;
        this.owner.owner.findViewById(R.id.header_bar).setVisibility(0);
        this.owner.owner.footerView.setVisibility(0);
    }
}
