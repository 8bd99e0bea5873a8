/*
 * Download-list listener for one item of the latest-games recycler view: whichever of the three
 * list events arrives (added, removed or changed), it ignores the affected items and asks the
 * holder's recycler view to refresh as a whole.
 */
package cn.brivovia.gamemanager.home.main.singlegame.latest.view;

import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

    final class DownloadStateRefreshListener implements DownloadItemsHost {

        /**
         * The view holder whose recycler view is refreshed; it is read on every event, so it must
         * stay non-null for as long as the listener is registered.
         */
        final SingleGameLatestRecyclerView.LatestViewHolder holder;

        DownloadStateRefreshListener(SingleGameLatestRecyclerView.LatestViewHolder holder) {
            this.holder = holder;
        }

        @Override // cn.brivovia.gamemanager.home.main.common.download.listener.DownloadItemsHost
        public final void onItemsChanged(List<? extends DownLoadItemDataWrapper> list) {
            holder.recyclerView.refresh();
        }

        @Override // cn.brivovia.gamemanager.home.main.common.download.listener.DownloadItemsHost
        public final void onItemsRemoved(List<? extends DownLoadItemDataWrapper> list) {
            holder.recyclerView.refresh();
        }

        @Override // cn.brivovia.gamemanager.home.main.common.download.listener.DownloadItemsHost
        public final void onItemsAdded(List<? extends DownLoadItemDataWrapper> list) {
            holder.recyclerView.refresh();
        }

    }
