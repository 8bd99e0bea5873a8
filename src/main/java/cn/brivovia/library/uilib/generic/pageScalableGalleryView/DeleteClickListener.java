/*
 * Forwards a click to the delete view's deleteListener. The field is read at click time, so a
 * listener set after construction is still used, and with none set the click does nothing.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final PreviewPageScalableGalleryViewWithDelete view;

    DeleteClickListener(PreviewPageScalableGalleryViewWithDelete previewPageScalableGalleryViewWithDelete) {
        this.view = previewPageScalableGalleryViewWithDelete;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.view.deleteListener != null) {
            this.view.deleteListener.onDelete();
        }
    }
}
