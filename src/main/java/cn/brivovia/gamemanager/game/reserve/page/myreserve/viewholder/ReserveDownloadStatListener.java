package cn.brivovia.gamemanager.game.reserve.page.myreserve.viewholder;

import cn.brivovia.gamemanager.home.main.home.HomeDownloadStatListener;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * Logs open and download taps under one list stat name, with the game id as a string.
 */
final class ReserveDownloadStatListener extends HomeDownloadStatListener {
    final ReserveDownloadClickListener parentListener;

    ReserveDownloadStatListener(ReserveDownloadClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public final void onOpenClick(DownLoadItemDataWrapper wrapper) {
        StatTracker.getInstance().addStat("btn_open", "grzy_wdyx_list", wrapper.getGameIdStr(), "yy");
    }

    @Override
    public final void onDownClick(DownLoadItemDataWrapper wrapper) {
        StatTracker.getInstance().addStat("btn_down", "grzy_wdyx_list", wrapper.getGameIdStr(), "yy");
    }
}
