/*
 * Callback that rebuilds the bought-games list when a download helper finishes. It empties the
 * fragment's adapter and re-adds the order header, then loads the captured game list. Finally it
 * shows the content state and ends the pull-to-refresh.
 */
package cn.brivovia.gamemanager.game.mygame;

import cn.brivovia.gamemanager.download.DownloadHelper;

import java.util.ArrayList;

final class BoughtGameDownloadCallback implements DownloadHelper.Callback {
    final MyBoughtGameFragment fragment;
    final ArrayList games;

    BoughtGameDownloadCallback(MyBoughtGameFragment boughtFragment, ArrayList gameList) {
        fragment = boughtFragment;
        games = gameList;
    }

    @Override
    public final void onFinish() {
        // Data and headers are cleared before the order header is added again, so each finish
        // starts from an empty adapter and adds that header once.
        fragment.adapter.clear();
        fragment.adapter.resetHeaders();
        MyBoughtGameFragment.addOrderHeader(fragment);
        fragment.adapter.setData(games);
        fragment.mStateView.showContentState();
        fragment.refreshLayout.refreshComplete();// 更新下拉刷新控件
    }
}
