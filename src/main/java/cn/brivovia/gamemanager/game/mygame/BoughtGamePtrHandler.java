/*
 * Pull-to-refresh handler for the bought-games page. A pull may start only when the recycler view
 * is at its top; a refresh marks the fragment as loaded and reloads the paid games.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.support.v4.view.ViewCompat;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 已购游戏页面的下拉刷新Handler
 */
final class BoughtGamePtrHandler implements PtrHandler {
    final MyBoughtGameFragment fragment;

    BoughtGamePtrHandler(MyBoughtGameFragment boughtFragment) {
        fragment = boughtFragment;
    }

    /**
     * 检测游戏列表是不是可以刷新
     *
     * @param frame PtrFrameLayout
     * @param content 内容View
     * @param header 排除的View
     * @return true 如果游戏列表可以刷新
     */
    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A direction of -1 asks whether the list can still scroll upward; false means it is at
        // the top, so a refresh may begin.
        return !ViewCompat.canScrollVertically(fragment.recyclerView, -1);
    }

    public final void c_(int dy) {}

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loaded = true;
        fragment.loadPaidGames();
    }

    public final void B_() {
        fragment.loaded = false;
    }
}
