/*
 * Acts on a gallery menu choice once its dialog has dismissed. Index 0 opens the camera and index
 * 1 the gallery, but only when SizeFormatter.isStorageAvailable(30L) passes; otherwise a matching
 * toast is shown. Any other index does nothing.
 */
package cn.brivovia.modules.forum.fragment;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.dialog.menu.MenuDialog;
import cn.brivovia.library.util.SizeFormatter;

final class GalleryMenuCallback implements MenuDialog.OnDismissCallback {

    final GalleryMenuItemListener parent;
    final int index;

    GalleryMenuCallback(GalleryMenuItemListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void onDismissed() {
        if (this.index == 0) {
            // Both branches run the same storage check; only the toast text and the opened screen
            // differ.
            if (!SizeFormatter.isStorageAvailable(30L)) {
                SizeFormatter.showToast(R.string.camera_not_available);
            } else {
                this.parent.f.openCamera();
            }
        } else if (this.index == 1) {
            if (!SizeFormatter.isStorageAvailable(30L)) {
                SizeFormatter.showToast(R.string.galley_not_available);
            } else {
                this.parent.f.openGallery();
            }
        }
    }

}
