package cn.brivovia.gamemanager.game.gamedetail.fragment;

import cn.brivovia.library.uilib.generic.pageScalableGalleryView.PageScalableGalleryView;

final class PlayerGalleryEdgeListener implements PageScalableGalleryView.OnTapListener {
    final PlayerImageGalleryFragment fragment;

    PlayerGalleryEdgeListener(PlayerImageGalleryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Taps exit only while the gallery is idle and are ignored here otherwise.
     */
    public final void onTap() {
        if (this.fragment.galleryView.isIdle) {
            this.fragment.goBack();
        }
    }
}
