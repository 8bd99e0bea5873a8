/*
 * Download-button callback for a new-game reservation item that records a booking stat when the
 * book button is tapped.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub;

import cn.brivovia.gamemanager.game.view.DownloadButtonCallback;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class ReserveBookStatCallback extends DownloadButtonCallback {
    final IndexNewGameReserveItemViewHolder reserveHolder;
    final DownLoadItemDataWrapper downloadWrapper;

    ReserveBookStatCallback(IndexNewGameReserveItemViewHolder holder, DownLoadItemDataWrapper wrapper) {
        this.reserveHolder = holder;
        this.downloadWrapper = wrapper;
    }

    @Override
    public final boolean onBookClick() {
        // The holder's position is read at tap time, not at construction, so it reflects the
        // holder's latest binding; the method then returns true.
        StatTracker.getInstance().addStat("btn_bookgame", "sy_xyyy", this.downloadWrapper.getGameIdStr(), String.valueOf(this.reserveHolder.position));
        return true;
    }
}
