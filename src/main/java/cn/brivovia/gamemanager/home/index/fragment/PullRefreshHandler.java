/*
 * Pull-to-refresh handler for the user center whose checkCanDoRefresh always returns false, so a
 * pull gesture never starts a refresh; the other methods have empty bodies.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class PullRefreshHandler implements in.srain.cube.views.ptr.PtrHandler {
    final UserCenterFragment fragment;

    PullRefreshHandler(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    public final void c_(int i) {
    }

    public final void B_() {
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
    }
}
