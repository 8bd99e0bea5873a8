/*
 * Listens for download item changes on behalf of one list row. On any add, update or removal it
 * redraws only that row's download button from the holder's current gameItem. It ignores which
 * items changed, so every event costs exactly one refresh of the same button.
 */
package cn.brivovia.gamemanager.game.newgame.expandable;

import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

/**
 * Redraws a row's download button when its own game's download or install state changes.
 */
final class ExpandableGameRecommendListener implements DownloadItemsHost {
    /**
     * The row being redrawn; its gameItem is read at each event, so a holder rebound to another
     * game redraws the new game.
     */
    final ExpandableGameViewHolder holder;

    ExpandableGameRecommendListener(ExpandableGameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemsAdded(List<? extends DownLoadItemDataWrapper> items) {
        holder.gameView.downloadItemView.refreshDownloadState(holder.gameItem);
    }

    @Override
    public void onItemsUpdated(List<? extends DownLoadItemDataWrapper> items) {
        holder.gameView.downloadItemView.refreshDownloadState(holder.gameItem);
    }

    @Override
    public void onItemsRemoved(List<? extends DownLoadItemDataWrapper> items) {
        holder.gameView.downloadItemView.refreshDownloadState(holder.gameItem);
    }
}
