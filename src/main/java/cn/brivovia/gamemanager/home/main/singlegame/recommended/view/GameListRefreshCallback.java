/*
 * Receives HomeDataLoader change notices for a horizontal recommend block and rebinds its cells.
 * Updates, additions and removals are handled alike. The passed list is ignored, and each cell up
 * to the shorter of the owner's itemViews and mGameList is rebound to the game at the same index.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

final class GameListRefreshCallback implements DownloadItemsHost {
    /**
     * All the state the handlers read lives on this holder: its cells and its block data.
     */
    final HorizontalGameRecommendViewHolder owner;

    GameListRefreshCallback(HorizontalGameRecommendViewHolder horizontalGameRecommendViewHolder) {
        this.owner = horizontalGameRecommendViewHolder;
    }

    @Override // cn.brivovia.gamemanager.home.main.common.data.download.DownloadItemsHost
    public final void onItemsUpdated(List<? extends DownLoadItemDataWrapper> list) {
        // Loops over the item views that have a matching game in mGameList; views beyond the
        // end of the list are left as they are.
        int size = Math.min(this.owner.itemViews.size(), this.owner.blockData.mGameList.size());
        for (int i = 0; i < size; i++) {
            this.owner.itemViews.get(i).bindData(this.owner.blockData.mGameList.get(i));
        }
    }

    @Override // cn.brivovia.gamemanager.home.main.common.data.download.DownloadItemsHost
    public final void onItemsAdded(List<? extends DownLoadItemDataWrapper> list) {
        // Taking the minimum keeps both get calls in range. With 4 cells and 3 games, cells 0 to 2
        // are rebound and the fourth cell is left untouched.
        int size = Math.min(this.owner.itemViews.size(), this.owner.blockData.mGameList.size());
        for (int i = 0; i < size; i++) {
            this.owner.itemViews.get(i).bindData(this.owner.blockData.mGameList.get(i));
        }
    }

    @Override // cn.brivovia.gamemanager.home.main.common.data.download.DownloadItemsHost
    public final void onItemsRemoved(List<? extends DownLoadItemDataWrapper> list) {
        // Removals rebind the same way, so after a game leaves mGameList the following cells shift
        // to show the games that moved up.
        int size = Math.min(this.owner.itemViews.size(), this.owner.blockData.mGameList.size());
        for (int i = 0; i < size; i++) {
            this.owner.itemViews.get(i).bindData(this.owner.blockData.mGameList.get(i));
        }
    }
}
