/*
 * Pull-to-refresh handler for a theme flow fragment. A pull is allowed only when the content view
 * is at its top. Starting a refresh sets the refreshing flag, starts the fragment's refresh and
 * stops any playing video. B_ clears the flag, and c_ does nothing.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.videoplayer.VideoPlayerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class ThemeFlowPtrHandler implements in.srain.cube.views.ptr.PtrHandler {
    final ThemeFlowBaseFragment fragment;

    ThemeFlowPtrHandler(ThemeFlowBaseFragment themeFlowBaseFragment) {
        this.fragment = themeFlowBaseFragment;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        return !android.support.v4.view.ViewCompat.canScrollVertically(this.fragment.contentView, -1);
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        this.fragment.refreshing = true;
        this.fragment.startRefresh();
        VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
        // The video manager instance can be null here, so stop is called only when one exists.
        if (videoPlayerManager != null) {
            videoPlayerManager.stop("normal");
        }
    }

    public final void c_(int i) {
    }

    public final void B_() {
        this.fragment.refreshing = false;
    }
}
