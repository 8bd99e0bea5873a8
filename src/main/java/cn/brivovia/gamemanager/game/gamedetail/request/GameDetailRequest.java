/*
 * Builds and parses the detail page's combined request for one game. execute wraps a single part,
 * the game-detail service call keyed by KEY_GAME_DETAIL, into the part array. That array is sent
 * to the combine path set in configRequest. parseResult reads that part back by the same key,
 * first as a GameDetail and then for its tab list.
 */
package cn.brivovia.gamemanager.game.gamedetail.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.base.pojo.GameDetail;
import cn.brivovia.gamemanager.game.gamedetail.model.GameTabInfo;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The detail page's combined request: each part is posted under its alias and answered under it;
 * the game's own part (alias "gameDetail") becomes the page's {@link GameDetail} ("game_detail"),
 * the game's web tabs its {@link GameTabInfo} list ("tabs").
 */
public final class GameDetailRequest extends NetworkRequestTask {
    /**
     * Used both as the part's id in execute and as the key parseResult reads the reply under, so
     * changing one side alone loses the reply.
     */
    public static final String KEY_GAME_DETAIL = "gameDetail";

    private final int gameId;

    public GameDetailRequest(int gameId) {
        this.gameId = gameId;
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/combine");
        request.put("gameId", gameId);
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        JSONArray parts = new JSONArray();
        try {
            JSONObject part = new JSONObject();
            part.put("id", KEY_GAME_DETAIL);
            part.put("service", "/api/game.basic.data.getGameDetail");
            part.put("data", new JSONObject().put("gameId", gameId));
            parts.put(part);
        } catch (JSONException e) {
            throw new WrappedException(e);
        }
        return sendRequest(context, request, 0, parts);
    }

    @Override
    protected Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        // A failed or non-object reply leaves the bundle empty, as does a detail without a game,
        // so callers then find neither key.
        if (result.checkResult() && result.getData() instanceof JSONObject) {
            GameDetail gameDetail = GameDetail.parse((JSONObject) result.getData(), KEY_GAME_DETAIL);
            if (gameDetail.game != null) {
                bundle.putParcelable("game_detail", gameDetail);
                JSONObject part = ((JSONObject) result.getData()).optJSONObject(KEY_GAME_DETAIL);
                JSONArray list = part.optJSONObject("data").optJSONArray("list");
                // The tabs sit in the first entry of the part's data.list.
                ArrayList<GameTabInfo> tabs = GameTabInfo.parse(list.optJSONObject(0).optJSONArray("tabs"));
                // A missing tabs array becomes an empty list, so "tabs" is present whenever
                // "game_detail" is.
                bundle.putParcelableArrayList("tabs", tabs == null ? new ArrayList<GameTabInfo>() : tabs);
            }
        }
        return bundle;
    }
}
