/*
 * Tap listener for the player image gallery that calls goBack on the fragment only when the
 * gallery is at normal scale; taps on a zoomed image are ignored.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import cn.brivovia.library.uilib.generic.pageScalableGalleryView.PageScalableGalleryView;

final class PlayerGalleryEdgeListener implements PageScalableGalleryView.OnTapListener {
    final PlayerImageGalleryFragment fragment;

    PlayerGalleryEdgeListener(PlayerImageGalleryFragment fragment) {
        this.fragment = fragment;
    }

    public final void onTap() {
        if (this.fragment.galleryView.isNormalScale) {
            this.fragment.goBack();
        }
    }
}
