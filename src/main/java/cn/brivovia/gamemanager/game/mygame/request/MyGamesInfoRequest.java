/*
 * Requests related info for a list of game ids and returns it as GameRelatedInfo parcelables under
 * "status". execute sends the ids as a JSON array. parseResult keeps only the entries whose gameId
 * is among the ids asked for.
 */
package cn.brivovia.gamemanager.game.mygame.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.mygame.model.GameRelatedInfo;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks what the server tells of the installed games (events, play time, news and gift rows); the
 * reply holds one GameRelatedInfo per game under "status".
 */
public final class MyGamesInfoRequest extends NetworkRequestTask {

    /**
     * Also filters the reply in parseResult, so it must stay the list that was sent.
     */
    private final List<Integer> gameIds;

    public MyGamesInfoRequest(List<Integer> gameIds) {
        this.gameIds = gameIds;
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/game.basic.data.listRelatedInfo");
    }

    @Override
    public Bundle execute(Context c, Request request) throws DataException, WrappedException {
        JSONObject data = new JSONObject();
        try {
            data.put("gameIds", new JSONArray(gameIds));
        } catch (JSONException e) {
            // The JSONException's cause is not kept in the WrappedException.
            throw new WrappedException();
        }
        return sendRequest(c, request, 1, data);
    }

    @Override
    protected Bundle parseResult(Result result) throws WrappedException {
        if (!result.checkResult()) {
            // A failed check throws rather than returning an empty list.
            throw new WrappedException();
        }
        ArrayList<GameRelatedInfo> infos = new ArrayList<>();
        JSONObject data = (JSONObject) result.getData();
        // Missing data or a missing "list" array yields an empty result list, not an error.
        JSONArray list = data == null ? null : data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            GameRelatedInfo info = GameRelatedInfo.parer(list.optJSONObject(i));
            // Entries that fail to parse or name a game not requested are dropped; e.g. asking for
            // [3, 5] and getting 3, 5 and 8 keeps 3 and 5.
            if (info != null && gameIds.contains(info.gameId)) {
                infos.add(info);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("status", infos);
        return bundle;
    }
}
