package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import android.view.View;

final class DeleteConfirmClickListener implements View.OnClickListener {
    final PreviewPageScalableGalleryViewWithDelete view;

    DeleteConfirmClickListener(PreviewPageScalableGalleryViewWithDelete previewPageScalableGalleryViewWithDelete) {
        this.view = previewPageScalableGalleryViewWithDelete;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Forwards to the owning view's static accessor; the listener holds no other state.
        PreviewPageScalableGalleryViewWithDelete.access$3600(this.view);
    }
}
