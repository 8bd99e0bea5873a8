/*
 * Connects the index list to the pull-to-refresh layout. It decides when a pull may start; once
 * one begins, it reloads the first page, tracks the refresh and stops any playing video.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.videoplayer.VideoPlayerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class IndexPtrHandler implements PtrHandler {
    final HomeIndexFragment fragment;

    IndexPtrHandler(HomeIndexFragment homeIndexFragment) {
        this.fragment = homeIndexFragment;
    }

    // Pulling is allowed only while content is shown and the list is at its top
    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View contentView, View headerView) {
        View childAt;
        if (this.fragment.stateView.getState() != NGStateView.ContentState.CONTENT) {
            return false;
        }
        childAt = this.fragment.recyclerView.getChildAt(0);
        // An empty list has no child and counts as being at the top.
        if (childAt == null) {
            return true;
        }
        if (this.fragment.recyclerView.getChildLayoutPosition(childAt) != 0) {
            return false;
        }
        ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
        // The first item must sit exactly at its top margin. For example, top 0 with margin 0
        // allows pulling and top -5 does not; layout params without margins always refuse.
        return (layoutParams instanceof ViewGroup.MarginLayoutParams) && childAt.getTop() == ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // isRefreshing is set before the load, so IndexLoadMoreListener stops requesting next
        // pages until HomeIndexLoadCallback clears it.
        this.fragment.isRefreshing = true;
        this.fragment.loadFirstPage(true);
        StatTracker.getInstance().addStat("bar_refresh", "sy_all");
        VideoPlayerManager playerManager = VideoPlayerManager.getInstance();
        if (playerManager != null) {
            playerManager.stop("normal");
        }
    }

}
