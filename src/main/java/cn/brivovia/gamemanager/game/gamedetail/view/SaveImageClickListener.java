/*
 * Click handler for a save action in the gallery's dialog. It saves the image on the current pager
 * page, using the file the shared image loader returns from getDiskFile, and then dismisses the
 * dialog.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.app.Dialog;
import android.view.View;

import cn.brivovia.library.imageloader.SharedImageLoader;
import cn.brivovia.library.util.ImageSaveUtil;

final class SaveImageClickListener implements View.OnClickListener {
    final PlayerPageScalableGalleryView.GalleryPage owner;
    final Dialog dialog;

    SaveImageClickListener(PlayerPageScalableGalleryView.GalleryPage galleryPage, Dialog dialog2) {
        this.owner = galleryPage;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        SharedImageLoader imageLoader = SharedImageLoader.getInstance();
        PlayerPageScalableGalleryView gallery = this.owner.gallery;
        int currentItem = gallery.galleryPager.getCurrentItem();
        // The pager's adapter is cast to GalleryPage, and a static helper on that class maps the
        // current index to the value that getDiskFile looks up.
        ImageSaveUtil.saveImage(imageLoader.getDiskFile(PlayerPageScalableGalleryView.GalleryPage.access$3400(
                (PlayerPageScalableGalleryView.GalleryPage) gallery.galleryPager.getAdapter(), currentItem)));
        this.dialog.dismiss();
    }
}
