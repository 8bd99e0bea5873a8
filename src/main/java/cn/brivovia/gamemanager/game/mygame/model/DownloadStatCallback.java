/*
 * Records statistics for the download button of the my-games list: each open or download press
 * adds one stat event with the item's game id and the same page and extra tags.
 */
package cn.brivovia.gamemanager.game.mygame.model;

import cn.brivovia.gamemanager.home.main.home.DownloadButtonHandler;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class DownloadStatCallback extends DownloadButtonHandler {
    final DownloadStatusCallback statusCallback;

    DownloadStatCallback(DownloadStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public final void statOpen(DownLoadItemDataWrapper downLoadItemDataWrapper) {
        // statOpen and statDownload differ only in the event name, so both actions are counted
        // under one page key.
        StatTracker.getInstance().addStat("btn_open", "grzy_wdyx_list", downLoadItemDataWrapper.getGameIdStr(), "gm");
    }

    @Override
    public final void statDownload(DownLoadItemDataWrapper downLoadItemDataWrapper) {
        StatTracker.getInstance().addStat("btn_down", "grzy_wdyx_list", downLoadItemDataWrapper.getGameIdStr(), "gm");
    }
}
