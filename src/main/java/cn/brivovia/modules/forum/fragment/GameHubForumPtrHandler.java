/*
 * Pull-to-refresh handler for the game hub forum tab. A pull is allowed only while the content
 * view cannot scroll further up. Starting a refresh sets the fragment's refreshing flag, requests
 * data and records a stat; B_ clears the flag, and c_ ignores state changes.
 */
package cn.brivovia.modules.forum.fragment;

import android.support.v4.view.ViewCompat;
import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class GameHubForumPtrHandler implements PtrHandler {

    final GameHubForumTabFragment f;

    GameHubForumPtrHandler(GameHubForumTabFragment f) {
        this.f = f;
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Direction -1 tests upward scrolling, so this is true only when the list is at its top.
        return !ViewCompat.canScrollVertically(this.f.contentView, -1);
    }

    public final void c_(int state) {
    }

    public final void B_() {
        this.f.refreshing = false;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        this.f.refreshing = true;
        this.f.requestData();
        StatTracker.getInstance().addStat("ltsy_lt", "xlsx");
    }

}
