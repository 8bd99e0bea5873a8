/*
 * Finishes a request sent by RecommendGroup.loadItems. On success it advances the group's column
 * page and wraps each returned game the group does not already show, compared by game id. It syncs
 * their download state and appends them to pendingItems, then pops the number of games first asked
 * for. On error the callback receives null instead.
 */
package cn.brivovia.library.uilib.generic.model;

import android.os.Bundle;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.RecommendColumn;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RecommendRequestListener implements RequestManager.ResultCallback {
    final RecommendGroup group;
    final RecommendGroup.ItemsCallback callback;
    final int count;

    RecommendRequestListener(RecommendGroup recommendGroup, RecommendGroup.ItemsCallback itemsCallback, int i) {
        this.group = recommendGroup;
        this.callback = itemsCallback;
        this.count = i;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle bundle) {
        // Results are read under the "result" key as a list of RecommendColumn.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("result");
        if (parcelableArrayList != null && parcelableArrayList.size() > 0) {
            List<DownLoadItemDataWrapper> newItems = new ArrayList<>();
            // The page counter advances whenever the response has columns, even if every game
            // turns out to be a duplicate.
            this.group.page.columnPage++;
            Iterator it = parcelableArrayList.iterator();
            while (it.hasNext()) {
                Iterator<Game> it2 = ((RecommendColumn) it.next()).getGameList().iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Game game = it2.next();
                    // Skip games already shown in this column
                    boolean isNew = true;
                    Iterator<DownLoadItemDataWrapper> it3 = this.group.games.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        } else if (it3.next().getGameId() == game.getGameId()) {
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew) {
                        newItems.add(DownLoadItemDataWrapper.wrapper(game));
                    }
                }
            }
            if (newItems.size() > 0) {
                DownloadHelper.syncDownloadState(newItems);
                // addAll appends on top of the stack in list order, so the last new game is popped
                // first.
                this.group.pendingItems.addAll(newItems);
            }
        }
        if (this.callback != null) {
            // Runs even when nothing was added, so the callback may get fewer games than requested
            // or an empty list, but never null on this path.
            this.callback.onItemsLoaded(this.group.popItems(this.count));
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle bundle, int i, int i2, String str) {
        if (this.callback != null) {
            // DownloadResultCallback leaves its row as it is on null, while RecommendLoadCallback
            // hides the "more" text and shows a toast.
            this.callback.onItemsLoaded(null);
        }
    }
}
