/*
 * Redraws one game row when HomeDataLoader reports a change to its item: removals and updates
 * refresh only the download state, while additions bind the whole item view again.
 */
package cn.brivovia.gamemanager.game.mygame.model;

import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

final class DownloadListCallback implements DownloadItemsHost {
    final GameListAdapter.GameItemViewHolder holder;

    DownloadListCallback(GameListAdapter.GameItemViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public final void onItemsRemoved(List<? extends DownLoadItemDataWrapper> downLoadItemDataWrappers) {
        holder.gameItemView.refreshDownloadState(holder.downloadItem);
    }

    @Override
    public final void onItemsAdded(List<? extends DownLoadItemDataWrapper> downLoadItemDataWrappers) {
        // Each method ignores the list it receives and reads holder.downloadItem, so it redraws
        // whatever item the holder is bound to at that moment.
        holder.gameItemView.bindData(holder.downloadItem, false, 0);
    }

    @Override
    public final void onItemsUpdated(List<? extends DownLoadItemDataWrapper> downLoadItemDataWrappers) {
        holder.gameItemView.refreshDownloadState(holder.downloadItem);
    }

}
