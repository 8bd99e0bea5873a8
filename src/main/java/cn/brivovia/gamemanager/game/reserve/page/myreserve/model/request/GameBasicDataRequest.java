/*
 * Fetches basic game data for the reserved games' ids in a single network request. The constructor
 * collects the ids, and execute sends them as a JSON array to the listByGameIds path that
 * configRequest sets. parseResult turns the reply into download wrappers, fills in their download
 * and reserve state, and returns them under the "gameList" key.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.model.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo.MyReserveGame;
import cn.brivovia.gamemanager.game.reserve.util.GameReserveUtil;
import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameBasicDataRequest extends NetworkRequestTask {

    /**
     * Ids in the order of the list given to the constructor. The array is never null.
     */
    private int[] gameIds;

    /**
     * A null or empty list leaves a zero-length array, so execute then sends an empty gameIds
     * array.
     */
    public GameBasicDataRequest(List<MyReserveGame> gameList) {
        gameIds = new int[0];
        if(gameList != null && gameList.size() > 0) {
            gameIds = new int[gameList.size()];
            int index = 0;
            for (MyReserveGame myReserveGame : gameList) {
                gameIds[index++] = myReserveGame.reserveGame.gameId;
            }
        }
    }

    @Override
    protected final Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        ArrayList<DownLoadItemDataWrapper> gamelist = new ArrayList<>();
        if (result.checkResult()) {
            try {
                JSONObject jsonObject = new JSONObject(result.getData().toString());
                JSONArray jsonArray  = jsonObject.optJSONArray("list");
                if(jsonArray != null){
                    for (int i = 0 ; i < jsonArray.length(); i++) {
                        // Entries that Game.parse returns null for are skipped, so the list can be
                        // shorter than the ids sent.
                        Game game = Game.parse(jsonArray.optJSONObject(i));
                        if (game != null) {
                            gamelist.add(DownLoadItemDataWrapper.wrapper(game));
                        }
                    }

                    // Download state and then reserve status are written onto the wrappers before
                    // they go into the bundle, so readers receive wrappers with both filled in.
                    DownloadHelper.syncDownloadState(gamelist);
                    GameReserveUtil.fetchReserveStatusForDownloads(gamelist);
                    bundle.putParcelableArrayList("gameList", gamelist);
                }
            } catch (JSONException e) {
                StatLog.warn(e.toString());
            }
        }

        return bundle;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/game.basic.data.listByGameIds");
        // Turns on the memory cache for responses to this request.
        request.setMemoryCacheEnabled(true);

    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {

        // Builds the body {"gameIds":[...]}. If put fails, the error is only logged and the
        // request is still sent with whatever extra holds.
        JSONArray jsonArray = new JSONArray();
        for (int gameId : gameIds) {
            jsonArray.put(gameId);
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put("gameIds", jsonArray);
        } catch (JSONException e) {
            StatLog.error(e);
        }

        return sendRequest(context, request, 0, extra);
    }
}
