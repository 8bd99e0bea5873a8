/*
 * Click listener for the empty state of the bought-games page; a click just asks the fragment to
 * load the paid games again.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.view.View;

/**
 * 已购游戏页面点击刷新
 */
final class BoughtGameEmptyListener implements View.OnClickListener {
    final MyBoughtGameFragment fragment;

    BoughtGameEmptyListener(MyBoughtGameFragment boughtFragment) {
        fragment = boughtFragment;
    }

    @Override
    public final void onClick(View v) {
        // 点击刷新
        fragment.loadPaidGames();
    }
}
