/*
 * The static load method builds a loader for one game id and posts it with a callback that calls
 * the listener once with either the parsed event or null. configRequest sets the endpoint path,
 * and execute sends the game id as a JSON body. parseResult turns the reply into a bundle whose
 * "active_info" entry is what the callback reads back.
 */
package cn.brivovia.gamemanager.game.gamedetail.active;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads a game's event ({@link ActiveInfo}); a game without one, or a failed load, gives null. */
public final class ActiveInfoLoader extends NetworkRequestTask {
    public interface OnLoadListener {
        void onLoaded(ActiveInfo activeInfo);
    }

    /**
     * Fixed per instance, so each load call makes its own loader for a single game.
     */
    private final int gameId;

    private ActiveInfoLoader(int gameId) {
        this.gameId = gameId;
    }

    public static void load(int gameId, final OnLoadListener listener) {
        new ActiveInfoLoader(gameId).request(new RequestManager.ResultCallback() {
            @Override
            public void onRequestFinished(Request request, Bundle resultData) {
                // When parseResult left the key out, getSerializable returns null, so a missing
                // event and an empty reply look the same to the listener.
                listener.onLoaded(resultData == null ? null : (ActiveInfo) resultData.getSerializable("active_info"));
            }

            @Override
            public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
                listener.onLoaded(null);
            }
        });
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/game.active.getFloatIcon");
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        try {
            // Building the body can only fail inside JSONObject.put, and that failure is wrapped
            // so it leaves as the declared WrappedException.
            return sendRequest(context, request, 1, new JSONObject().put("gameId", gameId));
        } catch (JSONException e) {
            throw new WrappedException(e);
        }
    }

    @Override
    protected Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        // A failed check or non-object data leaves the bundle empty. A passing reply can still
        // store null when ActiveInfo.parse finds no url.
        if (result.checkResult() && result.getData() instanceof JSONObject) {
            bundle.putSerializable("active_info", ActiveInfo.parse((JSONObject) result.getData()));
        }
        return bundle;
    }
}
