package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import android.view.View;

final class DeleteConfirmClickListener implements View.OnClickListener {
    final PreviewPageScalableGalleryViewWithDelete view;

    DeleteConfirmClickListener(PreviewPageScalableGalleryViewWithDelete previewPageScalableGalleryViewWithDelete) {
        this.view = previewPageScalableGalleryViewWithDelete;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Drops the image on screen; the listener holds no other state.
        this.view.deleteCurrent();
    }
}
