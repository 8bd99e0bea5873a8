/*
 * Download-list listener bound to one view holder of the latest-games list: on any added, removed
 * or changed event it asks the recycler view's adapter to update the holder's item, passing false
 * as the second argument, and it never inspects the event list itself.
 */
package cn.brivovia.gamemanager.home.main.singlegame.latest.view;

import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

    final class DownloadStateSyncListener implements DownloadItemsHost {

        final SingleGameLatestRecyclerView.LatestViewHolder holder;

        DownloadStateSyncListener(SingleGameLatestRecyclerView.LatestViewHolder holder) {
            this.holder = holder;
        }

        @Override // cn.brivovia.gamemanager.home.main.common.download.listener.DownloadItemsHost
        public final void onItemsChanged(List<? extends DownLoadItemDataWrapper> list) {
            // holder.data is read when the event fires, not when the listener is built, so after
            // the holder is rebound the update targets its current item.
            holder.recyclerView.adapter.updateItem(holder.data, false);
        }

        @Override // cn.brivovia.gamemanager.home.main.common.download.listener.DownloadItemsHost
        public final void onItemsRemoved(List<? extends DownLoadItemDataWrapper> list) {
            holder.recyclerView.adapter.updateItem(holder.data, false);
        }

        @Override // cn.brivovia.gamemanager.home.main.common.download.listener.DownloadItemsHost
        public final void onItemsAdded(List<? extends DownLoadItemDataWrapper> list) {
            holder.recyclerView.adapter.updateItem(holder.data, false);
        }

    }
