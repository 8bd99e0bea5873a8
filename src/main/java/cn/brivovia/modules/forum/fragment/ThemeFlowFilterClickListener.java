/*
 * Click handler that opens the theme flow's filter through showFilter, then records a click stat
 * keyed by the fragment's statInfo.a1.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;

final class ThemeFlowFilterClickListener implements View.OnClickListener {

    final ThemeFlowBaseFragment f;

    ThemeFlowFilterClickListener(ThemeFlowBaseFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        this.f.showFilter();
        StatTracker.getInstance().addStat(this.f.statInfo.a1, "dbsx");
    }

}
