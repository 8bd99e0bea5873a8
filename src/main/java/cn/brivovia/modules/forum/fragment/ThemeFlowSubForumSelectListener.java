/*
 * Applies a sub-forum choice from the theme flow's option popup. The type view shows the chosen
 * text and is the only one of the type, category and filter views left selected. The option's
 * value is split on commas to drive a refresh. Dismissing does nothing.
 */
package cn.brivovia.modules.forum.fragment;

import cn.brivovia.modules.forum.helper.PostHelper;
import cn.brivovia.modules.forum.view.widget.OptionPopup;

final class ThemeFlowSubForumSelectListener implements OptionPopup.OnOptionSelectListener {

    final ThemeFlowBaseFragment f;

    ThemeFlowSubForumSelectListener(ThemeFlowBaseFragment f) {
        this.f = f;
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onOptionSelected(int index, String text, String value) {
        this.f.typeView.setText(text);
        this.f.typeView.setSelected(true);
        this.f.categoryView.setSelected(false);
        this.f.filterView.setSelected(false);
        String[] values = value.split(",");
        if (values != null && values.length > 1) {
            // For example, value "12,x" sets subForumId and model.sortType to 12 and sortValue to
            // "x". A value without a comma skips the refresh, but selectedSubIndex still changes.
            // A non-numeric first part makes parseInt throw.
            int subForumId = Integer.parseInt(values[0]);
            this.f.subForumId = subForumId;
            String sortValue = values[1];
            this.f.model.sortValue = sortValue;
            this.f.model.sortType = subForumId;
            this.f.refreshForums();
            PostHelper.trackFilter(this.f.model.pageNumber, this.f.model.sectionId, subForumId, sortValue);
        }
        this.f.selectedSubIndex = index;
    }

}
