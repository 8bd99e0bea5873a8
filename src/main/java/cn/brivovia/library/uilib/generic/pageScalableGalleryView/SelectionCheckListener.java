/*
 * Stores the check box state for the pager's current page in the adapter's checked list. When more
 * than one item may be picked, it rewrites the title as the checked count out of maxCount.
 */
package cn.brivovia.library.uilib.generic.pageScalableGalleryView;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;

final class SelectionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PreviewPageScalableGalleryView view;

    SelectionCheckListener(PreviewPageScalableGalleryView previewPageScalableGalleryView) {
        this.view = previewPageScalableGalleryView;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With a null list or a current page past its end, the change is not recorded and the
        // title stays as it was.
        if (this.view.adapter.checked != null && this.view.adapter.checked.size() > this.view.pager.getCurrentItem()) {
            this.view.adapter.checked.set(this.view.pager.getCurrentItem(), Boolean.valueOf(isChecked));
            // The count is redone from the whole list on every change rather than kept as a
            // running total.
            int checkedCount = 0;
            for (int i = 0; i < this.view.adapter.checked.size(); i++) {
                if (this.view.adapter.checked.get(i).booleanValue()) {
                    checkedCount++;
                }
            }
            if (this.view.maxCount > 1) {
                TextView textView = this.view.titleView;
                Context context = this.view.titleView.getContext();
                Object[] objArr = new Object[2];
                // The shown count is capped at maxCount. For example, 3 checked with maxCount 9
                // shows 3 and 9, while 10 checked still shows 9 and 9.
                objArr[0] = Integer.valueOf(checkedCount >= this.view.maxCount ? this.view.maxCount : checkedCount);
                objArr[1] = Integer.valueOf(this.view.maxCount);
                textView.setText(context.getString(R.string.forum_sure2, objArr));
            }
        }
    }
}
