/*
 * Adapts the request manager's result callback to a paging callback. On success it takes the
 * parsed games from the result bundle and wraps them as indexed items. On error it passes the code
 * and message on.
 */
package cn.brivovia.gamemanager.game.tools.model;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.tools.model.pojo.ToolsGame;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;

import java.util.List;

final class ToolsGameRequestCallback implements RequestManager.ResultCallback {

    final ToolsGameModel model;
    final PagingCallback callback;

    ToolsGameRequestCallback(ToolsGameModel model, PagingCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        // The "gameList" key matches the one ToolsGameListRequest writes; that list is null when
        // the response held no valid games.
        List<IndexedItem<ToolsGame>> gameList = IndexedItem
                .ofList(resultData.<ToolsGame>getParcelableArrayList("gameList"), 0);
        // A null paging callback turns both outcomes into silent no-ops.
        if (callback != null) {
            // Bundle.EMPTY is passed as the page object; ToolsGameLoadCallback does not read it.
            callback.onSuccess(gameList, Bundle.EMPTY);
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int errCode, int errType, String errMsg) {
        // Only errCode and errMsg are passed on; errType is dropped here.
        if (callback != null) {
            callback.onFailure(errCode, errMsg);
        }
    }
}
