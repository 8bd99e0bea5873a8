/*
 * Requests one game's sale data by its id and turns the reply into a Bundle. configRequest fixes
 * the API path, and execute sends the id as the JSON body. parseResult parses a good reply's data
 * object into a Game stored under BUNDLE_KEY_GAME.
 */
package cn.brivovia.gamemanager.game.gameinfo.model.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads a paid game's current sale; the reply's game ({@link #BUNDLE_KEY_GAME}) carries it. */
public final class GameSaleRequestHandler extends NetworkRequestTask {
    public static final String BUNDLE_KEY_GAME = "game";

    private final int gameId;

    public GameSaleRequestHandler(int gameId) {
        this.gameId = gameId;
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/game.basic.data.getGameSale");
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        try {
            // The body is {"gameId": id}; put is declared to throw JSONException, which is
            // rethrown wrapped.
            return sendRequest(context, request, 1, new JSONObject().put("gameId", gameId));
        } catch (JSONException e) {
            throw new WrappedException(e);
        }
    }

    @Override
    protected Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        // A failed check, or data that is not a JSON object, yields an empty Bundle, so callers
        // must allow for a missing game.
        if (result.checkResult() && result.getData() instanceof JSONObject) {
            bundle.putParcelable(BUNDLE_KEY_GAME, Game.parse((JSONObject) result.getData()));
        }
        return bundle;
    }
}
