/*
 * Tap listener for the vendor image gallery. A tap leaves the gallery through goBack only while
 * the image is at normal scale, so taps on a zoomed image do not close it.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import cn.brivovia.library.uilib.generic.pageScalableGalleryView.PageScalableGalleryView;

final class GalleryEdgeListener implements PageScalableGalleryView.OnTapListener {
    final VendorImageGalleryFragment fragment;

    GalleryEdgeListener(VendorImageGalleryFragment fragment) {
        this.fragment = fragment;
    }

    public final void onTap() {
        if (this.fragment.gallery.isNormalScale) {
            this.fragment.goBack();
        }
    }
}
