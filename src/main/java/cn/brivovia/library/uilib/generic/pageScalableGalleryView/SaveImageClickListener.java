/*
 * Asks the shared image loader for the disk file of the image the gallery is showing, passes it to
 * the save helper, then closes the dialog that holds the button.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import android.app.Dialog;
import android.view.View;

import cn.brivovia.library.imageloader.SharedImageLoader;
import cn.brivovia.library.util.ImageSaveUtil;

final class SaveImageClickListener implements View.OnClickListener {
    final PageScalableGalleryView.GalleryPage gallery;
    final Dialog dialog;

    SaveImageClickListener(PageScalableGalleryView.GalleryPage galleryPage, Dialog dialog) {
        this.gallery = galleryPage;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The URL is read at click time, so the save targets whichever page is current when
        // tapped.
        ImageSaveUtil.saveImage(SharedImageLoader.getInstance().getDiskFile(this.gallery.owner.getCurrentImageUrl()));
        this.dialog.dismiss();
    }
}
