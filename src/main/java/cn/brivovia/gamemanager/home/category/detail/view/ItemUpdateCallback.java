package cn.brivovia.gamemanager.home.category.detail.view;

import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

/** A download or package event changed the row's game: its button shows the new state. */
final class ItemUpdateCallback implements DownloadItemsHost {
    final CategoryDetailGameRecyclerView.GameViewHolder holder;

    ItemUpdateCallback(CategoryDetailGameRecyclerView.GameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemsAdded(List<? extends DownLoadItemDataWrapper> items) {
        holder.itemLayout.downloadItemView.refreshDownloadState(holder.gameItem);
    }

    @Override
    public void onItemsUpdated(List<? extends DownLoadItemDataWrapper> items) {
        holder.itemLayout.downloadItemView.refreshDownloadState(holder.gameItem);
    }

    @Override
    public void onItemsRemoved(List<? extends DownLoadItemDataWrapper> items) {
        holder.itemLayout.downloadItemView.refreshDownloadState(holder.gameItem);
    }
}
