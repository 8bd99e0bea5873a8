/*
 * Refreshes the recommendation panel of one vertical row when HomeDataLoader reports changes to
 * that panel's game list. VerticalGameRecommendViewHolder.loadExtraData creates one of these for
 * each open panel. All three notices ignore the passed list and call refresh(null) on the stored
 * row.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.gamemanager.home.main.home.view.HomeGameItemView;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

final class ItemRefreshCallback implements DownloadItemsHost {
    /**
     * This is the row whose panel list was handed to HomeDataLoader, so only that row is
     * refreshed.
     */
    final HomeGameItemView itemView;
    final VerticalGameRecommendViewHolder owner;

    ItemRefreshCallback(VerticalGameRecommendViewHolder verticalGameRecommendViewHolder, HomeGameItemView recommendGameItemView) {
        this.owner = verticalGameRecommendViewHolder;
        this.itemView = recommendGameItemView;
    }

    @Override // cn.brivovia.gamemanager.home.main.common.data.download.DownloadItemsHost
    public final void onItemsUpdated(List<? extends DownLoadItemDataWrapper> list) {
        // Any change to the panel's games leads to the same full refresh; the changed items are
        // not looked at.
        this.itemView.refresh(null);
    }

    @Override // cn.brivovia.gamemanager.home.main.common.data.download.DownloadItemsHost
    public final void onItemsAdded(List<? extends DownLoadItemDataWrapper> list) {
        this.itemView.refresh(null);
    }

    @Override // cn.brivovia.gamemanager.home.main.common.data.download.DownloadItemsHost
    public final void onItemsRemoved(List<? extends DownLoadItemDataWrapper> list) {
        this.itemView.refresh(null);
    }
}
