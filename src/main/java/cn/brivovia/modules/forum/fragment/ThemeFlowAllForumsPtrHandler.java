/*
 * Pull-to-refresh handler for the all-forums theme flow. Pulling is allowed only when the content
 * view is at its top. A refresh sets refreshing, reloads through refreshForums and adds a stat
 * keyed by the fragment's statInfo.a1; B_ resets refreshing, and c_ does nothing.
 */
package cn.brivovia.modules.forum.fragment;

import android.support.v4.view.ViewCompat;
import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class ThemeFlowAllForumsPtrHandler implements PtrHandler {

    final ThemeFlowAllForums forums;

    ThemeFlowAllForumsPtrHandler(ThemeFlowAllForums forums) {
        this.forums = forums;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !ViewCompat.canScrollVertically(this.forums.contentView, -1);
    }

    public final void c_(int state) {
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        this.forums.refreshing = true;
        this.forums.refreshForums();
        StatTracker.getInstance().addStat(this.forums.statInfo.a1, "xlsx");
    }

    public final void B_() {
        this.forums.refreshing = false;
    }
}
