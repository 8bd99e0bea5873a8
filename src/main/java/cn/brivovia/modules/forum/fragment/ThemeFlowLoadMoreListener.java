/*
 * Load-more handler for a theme flow fragment: it asks the fragment for the next page and then
 * records a stat keyed by the fragment's stat info.
 */
package cn.brivovia.modules.forum.fragment;

import cn.brivovia.library.stat.tracker.StatTracker;

final class ThemeFlowLoadMoreListener implements in.srain.cube.views.ptr.loadmore.LoadMoreHandler {
    final ThemeFlowBaseFragment fragment;

    ThemeFlowLoadMoreListener(ThemeFlowBaseFragment themeFlowBaseFragment) {
        this.fragment = themeFlowBaseFragment;
    }

    @Override
    public final void onLoadMore() {
        this.fragment.loadMore();
        StatTracker.getInstance().addStat(this.fragment.statInfo.a1, "xhsx");
    }
}
