/*
 * Refreshes only the download state of the vertical rows that show one given game, when
 * HomeDataLoader reports a change. VerticalGameRecommendViewHolder.loadData reads the game id from
 * the event and creates this callback with it. Each of the three handlers ignores the passed list,
 * scans rows up to the shorter of itemViews and mGameList, and refreshes the download view of each
 * row whose game id matches.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

final class SingleGameRefreshCallback implements DownloadItemsHost {
    final VerticalGameRecommendViewHolder owner;
    /**
     * This is 0 when loadData could not read an id from the event. In that case only rows whose
     * game id is 0 are refreshed.
     */
    final int targetGameId;

    SingleGameRefreshCallback(VerticalGameRecommendViewHolder verticalGameRecommendViewHolder, int targetGameId) {
        this.owner = verticalGameRecommendViewHolder;
        this.targetGameId = targetGameId;
    }

    @Override // cn.brivovia.gamemanager.home.main.common.data.download.DownloadItemsHost
    public final void onItemsUpdated(List<? extends DownLoadItemDataWrapper> list) {
        // The minimum skips hidden surplus rows. With 5 rows and 3 games, only rows 0 to 2 are
        // compared and rows 3 and 4 are left alone.
        int size = Math.min(this.owner.itemViews.size(), this.owner.blockData.mGameList.size());
        // Scans rows that have a matching entry in mGameList. If the
        // same id appears twice, both rows refresh.
        for (int i = 0; i < size; i++) {
            if (this.owner.blockData.mGameList.get(i).getGameId() == this.targetGameId) {
                // Only the download state is redrawn; the rest of the row, and any open
                // recommendation panel, stays as it was.
                this.owner.itemViews.get(i).downloadItemView.refreshDownloadState(this.owner.blockData.mGameList.get(i));
            }
        }
    }

    @Override // cn.brivovia.gamemanager.home.main.common.data.download.DownloadItemsHost
    public final void onItemsAdded(List<? extends DownLoadItemDataWrapper> list) {
        // An added game matching the id is handled the same way as an update.
        int size = Math.min(this.owner.itemViews.size(), this.owner.blockData.mGameList.size());
        for (int i = 0; i < size; i++) {
            if (this.owner.blockData.mGameList.get(i).getGameId() == this.targetGameId) {
                this.owner.itemViews.get(i).downloadItemView.refreshDownloadState(this.owner.blockData.mGameList.get(i));
            }
        }
    }

    @Override // cn.brivovia.gamemanager.home.main.common.data.download.DownloadItemsHost
    public final void onItemsRemoved(List<? extends DownLoadItemDataWrapper> list) {
        int size = Math.min(this.owner.itemViews.size(), this.owner.blockData.mGameList.size());
        // On removal, rows are matched by the current mGameList, so a game already gone from the
        // list refreshes no row.
        for (int i = 0; i < size; i++) {
            if (this.owner.blockData.mGameList.get(i).getGameId() == this.targetGameId) {
                this.owner.itemViews.get(i).downloadItemView.refreshDownloadState(this.owner.blockData.mGameList.get(i));
            }
        }
    }
}
