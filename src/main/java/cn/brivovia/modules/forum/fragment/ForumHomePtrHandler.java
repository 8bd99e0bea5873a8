package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class ForumHomePtrHandler implements in.srain.cube.views.ptr.v {
    final ForumHomeFragment fragment;

    ForumHomePtrHandler(ForumHomeFragment forumHomeFragment) {
        this.fragment = forumHomeFragment;
    }

    @Override
    public final boolean a(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return !android.support.v4.view.t.a(this.fragment.contentView, -1);
    }

    @Override
    public final void a(PtrFrameLayout ptrFrameLayout) {
        // refreshing is raised before the refresh starts and is cleared only in B_.
        // resetHeaderState runs after startRefresh.
        this.fragment.refreshing = true;
        this.fragment.startRefresh();
        this.fragment.resetHeaderState();
        // statInfo is read without a null check.
        StatTracker.getInstance().trackEvent(this.fragment.statInfo.from, "xlsx");
    }

    @Override // in.srain.cube.views.ptr.v
    public final void c_(int i) {
    }

    @Override // in.srain.cube.views.ptr.v
    public final void B_() {
        this.fragment.refreshing = false;
    }
}
