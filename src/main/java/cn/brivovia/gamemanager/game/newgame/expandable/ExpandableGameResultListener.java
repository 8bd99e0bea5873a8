/*
 * Redraws one row's whole game view from the holder's current gameItem whenever any download item
 * is added, updated or removed. Unlike the recommend listener, it refreshes the full view rather
 * than only the download button, and it ignores which items changed.
 */
package cn.brivovia.gamemanager.game.newgame.expandable;

import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

/**
 * Redraws a row's opened recommendations when their download or install state changes.
 */
final class ExpandableGameResultListener implements DownloadItemsHost {
    final ExpandableGameViewHolder holder;

    ExpandableGameResultListener(ExpandableGameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemsAdded(List<? extends DownLoadItemDataWrapper> items) {
        holder.gameView.refresh(holder.gameItem);
    }

    @Override
    public void onItemsUpdated(List<? extends DownLoadItemDataWrapper> items) {
        holder.gameView.refresh(holder.gameItem);
    }

    @Override
    public void onItemsRemoved(List<? extends DownLoadItemDataWrapper> items) {
        holder.gameView.refresh(holder.gameItem);
    }
}
