/*
 * Stat hooks for the reserve row's download button. They record "btn_open" or "btn_down" under a
 * single list name, with the game id string taken from the wrapper.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.viewholder;

import cn.brivovia.gamemanager.home.main.home.DownloadButtonHandler;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class ReserveDownloadStatListener extends DownloadButtonHandler {
    final ReserveDownloadClickListener parentListener;

    ReserveDownloadStatListener(ReserveDownloadClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public final void statOpen(DownLoadItemDataWrapper wrapper) {
        StatTracker.getInstance().addStat("btn_open", "grzy_wdyx_list", wrapper.getGameIdStr(), "yy");
    }

    @Override
    public final void statDownload(DownLoadItemDataWrapper wrapper) {
        StatTracker.getInstance().addStat("btn_down", "grzy_wdyx_list", wrapper.getGameIdStr(), "yy");
    }
}
