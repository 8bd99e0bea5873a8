/*
 * Receives download item changes for one MyReserveGameItemViewHolder and redraws its download
 * button. Added, updated and removed items are handled the same way.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.viewholder;

import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

final class ReserveDownloadCallback implements DownloadItemsHost {
    final MyReserveGameItemViewHolder holder;

    ReserveDownloadCallback(MyReserveGameItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemsAdded(List<? extends DownLoadItemDataWrapper> results) {
        // Uses only the first element. onNotify passes a one-element list, and a null or empty
        // list is ignored.
        if (results != null && !results.isEmpty()) {
            holder.gameItemView.refreshDownloadState(results.get(0));
        }
    }

    @Override
    public final void onItemsUpdated(List<? extends DownLoadItemDataWrapper> updates) {
        if (updates != null && !updates.isEmpty()) {
            holder.gameItemView.refreshDownloadState(updates.get(0));
        }
    }

    @Override
    public final void onItemsRemoved(List<? extends DownLoadItemDataWrapper> results) {
        if (results != null && !results.isEmpty()) {
            holder.gameItemView.refreshDownloadState(results.get(0));
        }
    }
}
