/*
 * Receives HomeDataLoader's answer to a download event for one row's item, as set up in
 * ExpandRecommendHolder.onNotify. Updates and removals only refresh the row's download state,
 * while an addition rebinds the whole row. The lists passed in are not read; the item fixed at
 * construction is used each time.
 */
package cn.brivovia.library.uilib.generic.download;

import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

final class DownloadStatusListener implements DownloadItemsHost {
    final ExpandRecommendHolder holder;
    final DownLoadItemDataWrapper downloadItem;

    DownloadStatusListener(ExpandRecommendHolder expandRecommendHolder, DownLoadItemDataWrapper downLoadItemDataWrapper) {
        this.holder = expandRecommendHolder;
        this.downloadItem = downLoadItemDataWrapper;
    }

    @Override
    public final void onItemsUpdated(List<? extends DownLoadItemDataWrapper> list) {
        this.holder.itemView.refreshDownloadState(this.downloadItem);
    }

    @Override
    public final void onItemsAdded(List<? extends DownLoadItemDataWrapper> list) {
        this.holder.itemView.bindData(this.downloadItem, false, 0);
    }

    @Override
    public final void onItemsRemoved(List<? extends DownLoadItemDataWrapper> list) {
        this.holder.itemView.refreshDownloadState(this.downloadItem);
    }
}
