/*
 * Fetches one game's data by asking a list endpoint for a single id. The constructor fixes the id,
 * and configRequest sets the path and turns off the memory cache. execute sends {"gameIds":[id]},
 * and parseResult scans the returned "list" for the entry whose id matches. A failed result check
 * returns an empty Bundle instead of throwing.
 */
package cn.brivovia.modules.forum.request;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.gameinfo.model.constant.GameInfoConstants;
import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

/**
 * One game's basic info by id; the result holds the Game under GameInfoConstants.KEY_GAME, or
 * nothing when the server does not know the game.
 */
public final class GameInfoRequest extends NetworkRequestTask {
    private final int gameId;

    public GameInfoRequest(int gameId) {
        this.gameId = gameId;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/game.basic.data.listByGameIds");
        request.setMemoryCacheEnabled(false);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        JSONObject data = new JSONObject();
        try {
            // The endpoint takes an array, so the single id is wrapped in a one-element JSONArray.
            data.put("gameIds", new JSONArray().put(gameId));
        } catch (Exception e) {
            throw new WrappedException(e);
        }
        return sendRequest(context, request, 0, data);
    }

    @Override
    protected final Bundle parseResult(Result result) throws WrappedException {
        Bundle bundle = new Bundle();
        if (result.checkResult()) {
            try {
                JSONArray list = new JSONObject(result.getData().toString()).optJSONArray("list");
                // Entries are matched by id instead of taking the first one, and the loop stops at
                // the first match. A null list, or a list without the id, leaves the Bundle empty.
                for (int i = 0; list != null && i < list.length(); i++) {
                    Game game = Game.parse(list.optJSONObject(i));
                    if (game != null && game.getGameId() == gameId) {
                        bundle.putParcelable(GameInfoConstants.KEY_GAME, game);
                        break;
                    }
                }
            } catch (Exception e) {
                // Only parse errors become exceptions here; a false checkResult is answered with
                // the empty Bundle.
                throw new WrappedException(e);
            }
        }
        return bundle;
    }
}
