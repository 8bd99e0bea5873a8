package cn.brivovia.library.uilib.generic.download;

import cn.brivovia.gamemanager.home.main.common.download.state.DownloadItemsHost;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

/**
 * Applies download events to one holder's row. The list arguments are ignored, and the row always
 * shows the item given here.
 */
final class DownloadStatusListener implements DownloadItemsHost {
    final ExpandRecommendHolder holder;
    final DownLoadItemDataWrapper downloadItem;

    DownloadStatusListener(ExpandRecommendHolder expandRecommendHolder, DownLoadItemDataWrapper downLoadItemDataWrapper) {
        this.holder = expandRecommendHolder;
        this.downloadItem = downLoadItemDataWrapper;
    }

    @Override
    public final void onStateChanged(List<? extends DownLoadItemDataWrapper> list) {
        this.holder.itemView.updateDownloadState(this.downloadItem);
    }

    @Override
    public final void onDataChanged(List<? extends DownLoadItemDataWrapper> list) {
        // A data change rebinds the whole row. The state callbacks only refresh the download
        // state.
        this.holder.itemView.setData(this.downloadItem, false, 0);
    }

    @Override
    public final void onStatusUpdated(List<? extends DownLoadItemDataWrapper> list) {
        this.holder.itemView.updateDownloadState(this.downloadItem);
    }
}
