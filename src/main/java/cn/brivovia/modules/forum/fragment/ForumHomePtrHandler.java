/*
 * Pull-to-refresh handler for the forum home fragment. A pull is allowed only when the content
 * view is at its top. Starting a refresh sets the fragment's refreshing flag, starts the refresh,
 * resets the header and records a stat. B_ clears the flag, and c_ does nothing.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class ForumHomePtrHandler implements in.srain.cube.views.ptr.PtrHandler {
    final ForumHomeFragment fragment;

    ForumHomePtrHandler(ForumHomeFragment forumHomeFragment) {
        this.fragment = forumHomeFragment;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        // canScrollVertically with -1 tests upward scrolling, so the result is true only when the
        // list cannot scroll further up.
        return !android.support.v4.view.ViewCompat.canScrollVertically(this.fragment.contentView, -1);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        this.fragment.refreshing = true;
        this.fragment.startRefresh();
        this.fragment.resetHeaderState();
        StatTracker.getInstance().addStat(this.fragment.statInfo.a1, "xlsx");
    }

    public final void c_(int i) {
    }

    public final void B_() {
        this.fragment.refreshing = false;
    }
}
