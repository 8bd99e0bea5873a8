/*
 * Download-button handler for followed games. It keeps the parent's behaviour but overrides the
 * open and install statistics. Each override sends one stat with the module name, the item's game
 * id string and a fixed tag.
 */
package cn.brivovia.gamemanager.game.mygame;

import cn.brivovia.gamemanager.home.main.home.DownloadButtonHandler;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * 关注游戏按钮操作Handler
 */
public final class FollowGameButtonHandler extends DownloadButtonHandler {
    public FollowGameButtonHandler(String statPid, String statModule, String statPage) {
        super(statPid, statModule, statPage);
    }

    @Override
    public final void statOpen(DownLoadItemDataWrapper downloadItem) {
        // Only statModule is used here; the pid and page arguments are only handed to the parent
        // constructor.
        StatTracker.getInstance().addStat("btn_open", statModule, downloadItem.getGameIdStr(), "az");
    }

    @Override
    public final void statInstall(DownLoadItemDataWrapper downloadItem) {
        StatTracker.getInstance().addStat("btn_install", statModule, downloadItem.getGameIdStr(), "gz");
    }
}
