/*
 * Tap handler for the gallery that closes the fragment only when the image is at normal scale, so
 * taps on a zoomed image leave the page open.
 */
package cn.brivovia.library.uilib.adapter.slidingmenu;

import cn.brivovia.library.uilib.generic.pageScalableGalleryView.PageScalableGalleryView;

final class GalleryCallback implements PageScalableGalleryView.OnTapListener {
    final GalleryFragment fragment;

    GalleryCallback(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTap() {
        if (fragment.gallery.isNormalScale) {
            fragment.finishFragment();
        }
    }
}
