/*
 * Click listener that opens the filter of the given ThemeFlowBaseFragment and then records a
 * "tzfl" stat under that fragment's statInfo.a1, so one tap both shows the filter and logs it.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;

final class ThemeFlowTypeClickListener implements View.OnClickListener {
    final ThemeFlowBaseFragment fragment;

    ThemeFlowTypeClickListener(ThemeFlowBaseFragment themeFlowBaseFragment) {
        this.fragment = themeFlowBaseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // showFilter runs before the stat call, and statInfo must be non-null.
        ThemeFlowBaseFragment.showFilter(this.fragment);
        StatTracker.getInstance().addStat(this.fragment.statInfo.a1, "tzfl");
    }
}
