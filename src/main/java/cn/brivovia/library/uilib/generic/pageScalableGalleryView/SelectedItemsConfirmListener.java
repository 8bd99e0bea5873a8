/*
 * Gathers the items whose checked flag is true, keeping index order, and passes them to the
 * selection listener's onItemsConfirmed.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import android.view.View;

import java.util.ArrayList;

final class SelectedItemsConfirmListener implements View.OnClickListener {
    final PreviewPageScalableGalleryView view;

    SelectedItemsConfirmListener(PreviewPageScalableGalleryView previewPageScalableGalleryView) {
        this.view = previewPageScalableGalleryView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ArrayList arrayList = new ArrayList();
        // The index walks checked and is reused on items, so items needs at least as many entries.
        // If nothing is checked, an empty list is still sent.
        for (int i = 0; i < this.view.adapter.checked.size(); i++) {
            if (this.view.adapter.checked.get(i).booleanValue()) {
                arrayList.add(this.view.adapter.items.get(i));
            }
        }
        // A null listener means the click has no effect beyond building the list.
        if (this.view.selectedListener != null) {
            this.view.selectedListener.onItemsConfirmed(arrayList);
        }
    }
}
