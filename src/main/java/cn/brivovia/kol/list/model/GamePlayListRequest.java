/*
 * Network task that posts the game id to the play-list API path and turns the reply's list array
 * into PlayListGameListItem objects under the list key. configRequest sets the path, execute
 * builds the parameters and sends them, and parseResult builds the result bundle.
 */
package cn.brivovia.kol.list.model;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.modules.base.pojo.PlayListGameListItem;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of a game's play guides ("list", {@link PlayListGameListItem}). */
public final class GamePlayListRequest extends NetworkRequestTask {
    public static final int PAGE_SIZE = 20;

    private final int gameId;

    public GamePlayListRequest(int gameId) {
        this.gameId = gameId;
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/game.playlist.listByGame");
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        try {
            // The checked JSONException from building the parameters is rethrown as
            // WrappedException to fit the method signature.
            return sendRequest(context, request, 1, new JSONObject().put("gameId", gameId), 1, PAGE_SIZE);
        } catch (JSONException e) {
            throw new WrappedException(e);
        }
    }

    @Override
    protected Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        // A failed check or non-object data yields an empty bundle, which callers see as having no
        // list.
        if (result.checkResult() && result.getData() instanceof JSONObject) {
            ArrayList<PlayListGameListItem> list = PlayListGameListItem.parse(((JSONObject) result.getData()).optJSONArray("list"));
            // A null from parse becomes an empty list, so a successful reply always carries the
            // list key.
            bundle.putParcelableArrayList("list", list == null ? new ArrayList<PlayListGameListItem>() : list);
        }
        return bundle;
    }
}
