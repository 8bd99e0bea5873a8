package cn.brivovia.gamemanager.home.category.detail.view;

import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

/** A download or package event changed games of the open recommendation row: it is shown again. */
final class RecommendUpdateCallback implements DownloadItemsHost {
    final CategoryDetailGameRecyclerView.GameViewHolder holder;

    RecommendUpdateCallback(CategoryDetailGameRecyclerView.GameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemsAdded(List<? extends DownLoadItemDataWrapper> items) {
        holder.itemLayout.showRecommend(holder.itemLayout.recommendList);
    }

    @Override
    public void onItemsUpdated(List<? extends DownLoadItemDataWrapper> items) {
        holder.itemLayout.showRecommend(holder.itemLayout.recommendList);
    }

    @Override
    public void onItemsRemoved(List<? extends DownLoadItemDataWrapper> items) {
        holder.itemLayout.showRecommend(holder.itemLayout.recommendList);
    }
}
