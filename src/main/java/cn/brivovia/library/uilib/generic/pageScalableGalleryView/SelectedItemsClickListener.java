/*
 * Collects every item whose checked flag is true, in index order, and hands the list to the
 * selection listener's onItemsSelected.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import android.view.View;

import java.util.ArrayList;

final class SelectedItemsClickListener implements View.OnClickListener {
    final PreviewPageScalableGalleryView view;

    SelectedItemsClickListener(PreviewPageScalableGalleryView previewPageScalableGalleryView) {
        this.view = previewPageScalableGalleryView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ArrayList arrayList = new ArrayList();
        // checked and items are read by the same index, so items must be at least as long as
        // checked. An empty or all-false checked list reports an empty list.
        for (int i = 0; i < this.view.adapter.checked.size(); i++) {
            if (this.view.adapter.checked.get(i).booleanValue()) {
                arrayList.add(this.view.adapter.items.get(i));
            }
        }
        // With no listener set, the list is built and then dropped.
        if (this.view.selectedListener != null) {
            this.view.selectedListener.onItemsSelected(arrayList);
        }
    }
}
