package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.videoplayer.VideoPlayerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class ThemeFlowPtrHandler implements in.srain.cube.views.ptr.v {
    final ThemeFlowBaseFragment fragment;

    ThemeFlowPtrHandler(ThemeFlowBaseFragment themeFlowBaseFragment) {
        this.fragment = themeFlowBaseFragment;
    }

    @Override
    public final boolean a(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return !android.support.v4.view.t.a(this.fragment.contentView, -1);
    }

    @Override
    public final void a(PtrFrameLayout ptrFrameLayout) {
        // refreshing must be set before startRefresh, because the request callback reads it to
        // close the refresh layout. B_ clears it.
        this.fragment.refreshing = true;
        this.fragment.startRefresh();
        VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
        // Any playing video is stopped after the refresh request starts. A null manager is
        // skipped.
        if (videoPlayerManager != null) {
            videoPlayerManager.stop("normal");
        }
    }

    @Override // in.srain.cube.views.ptr.v
    public final void c_(int i) {
    }

    @Override // in.srain.cube.views.ptr.v
    public final void B_() {
        this.fragment.refreshing = false;
    }
}
