/*
 * Retry button listener for the bought-games page; a click reruns the fragment's paid-game load,
 * the same way the empty-state listener does.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.view.View;

/**
 * 已购游戏页面点击刷新
 */
final class BoughtGameRetryListener implements View.OnClickListener {
    final MyBoughtGameFragment fragment;

    BoughtGameRetryListener(MyBoughtGameFragment boughtFragment) {
        fragment = boughtFragment;
    }

    @Override
    public final void onClick(View v) {
        // 再次刷新
        fragment.loadPaidGames();
    }
}
