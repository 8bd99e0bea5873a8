package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.elravo.svg.SvgFactory;

final class ThemeFlowSortClickListener implements View.OnClickListener {
    final ThemeFlowBaseFragment fragment;

    ThemeFlowSortClickListener(ThemeFlowBaseFragment themeFlowBaseFragment) {
        this.fragment = themeFlowBaseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.sortView.setSelected(true);
        // The sort view is marked selected and shows the up arrow before showSortMenu runs. The
        // stat is tracked last.
        this.fragment.sortView.setCompoundDrawablesWithIntrinsicBounds(null, null, SvgFactory.getDrawable(R.raw.ng_bbs_more_up), null);
        ThemeFlowBaseFragment.showSortMenu(this.fragment);
        StatTracker.getInstance().addStat(this.fragment.statInfo.a1, "tzpx");
    }
}
