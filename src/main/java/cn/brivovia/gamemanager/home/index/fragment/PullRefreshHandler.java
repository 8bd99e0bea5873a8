package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-refresh handler whose callbacks do nothing.
 */
final class PullRefreshHandler implements in.srain.cube.views.ptr.v {
    final UserCenterFragment fragment;

    PullRefreshHandler(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean a(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public final void c_(int i) {
    }

    @Override
    public final void B_() {
    }

    @Override
    public final void a(PtrFrameLayout ptrFrameLayout) {
    }
}
