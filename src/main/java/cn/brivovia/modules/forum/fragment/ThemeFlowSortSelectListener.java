/*
 * Applies a sort choice from the theme flow's option popup. Selecting stores the index in the
 * fragment's sortType and maps it to a label and a stat: 0 for publish time, 1 for reply time, 2
 * for hot. It then resets the sort view to unselected with the down arrow and calls applySort.
 * Dismissing without a choice only restores that view state.
 */
package cn.brivovia.modules.forum.fragment;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.forum.view.widget.OptionPopup;
import cn.elravo.svg.SvgFactory;

final class ThemeFlowSortSelectListener implements OptionPopup.OnOptionSelectListener {

    final ThemeFlowBaseFragment f;

    ThemeFlowSortSelectListener(ThemeFlowBaseFragment f) {
        this.f = f;
    }

    @Override
    public final void onDismissed() {
        this.f.sortView.setSelected(false);
        this.f.sortView.setCompoundDrawablesWithIntrinsicBounds(null, null, SvgFactory.getDrawable(R.raw.ng_bbs_more_down), null);
    }

    @Override
    public final void onOptionSelected(int index, String text, String value) {
        // These defaults cover an index outside 0 to 2. With index 5, the label reads the
        // publish-time text, no stat is sent and applySort gets 0, while the fragment's sortType
        // still holds 5.
        int sortType = 0;
        this.f.sortType = index;
        String sortName = this.f.getString(R.string.theme_sort_by_publish);
        switch(this.f.sortType) {
            case 0:
                sortName = this.f.getString(R.string.theme_sort_by_publish);
                StatTracker.getInstance().addStat(this.f.statInfo.a1, "tzpx_ftsj");
                sortType = 0;
                break;
            case 1:
                sortName = this.f.getString(R.string.theme_sort_by_reply);
                StatTracker.getInstance().addStat(this.f.statInfo.a1, "tzpx_hfsj");
                sortType = 1;
                break;
            case 2:
                sortName = this.f.getString(R.string.theme_sort_by_hot);
                StatTracker.getInstance().addStat(this.f.statInfo.a1, "tzpx_rd");
                sortType = 2;
                break;
        }
        this.f.sortView.setText(sortName);
        this.f.sortView.setSelected(false);
        this.f.sortView.setCompoundDrawablesWithIntrinsicBounds(null, null, SvgFactory.getDrawable(R.raw.ng_bbs_more_down), null);
        this.f.applySort(sortType);
    }

}
