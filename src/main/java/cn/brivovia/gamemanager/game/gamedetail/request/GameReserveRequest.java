/*
 * Sends one reservation. execute adds the game id and mobile to the JSON body handed in by
 * AegisRequestTask, and configRequest points the request at the reserve path with caching off.
 * parseResponse turns the reply into a success flag and the server's message for the callback
 * given at construction.
 */
package cn.brivovia.gamemanager.game.gamedetail.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.library.aegis.AegisRequestTask;
import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录用户预约游戏接口: reserves one game for the signed-in account, with an optional mobile number.
 */
public final class GameReserveRequest extends AegisRequestTask {

    private final int gameId;
    private final String mobile;

    public GameReserveRequest(int gameId, String mobile, RequestManager.ResultCallback callback) {
        super(callback);
        this.gameId = gameId;
        this.mobile = mobile;
    }

    @Override
    public Bundle execute(Context context, Request request, JSONObject jsonObject) throws DataException, DataError, WrappedException {
        try {
            jsonObject.put(GameDetailArgs.KEY_GAME_ID, gameId);
            // org.json drops a key whose value is null, so a reservation without a mobile number
            // sends no "mobile" field.
            jsonObject.put("mobile", mobile);
        } catch (JSONException e) {
            throw new WrappedException(e);
        }
        return sendRequest(context, request, 1, jsonObject);
    }

    @Override
    public Bundle parseResponse(Result result) {
        Bundle bundle = new Bundle();
        // Success is judged with checkResultWithoutData, so a reply without a data body still
        // counts as success.
        bundle.putBoolean("bundle_param_is_success", result.checkResultWithoutData());
        bundle.putString("msgs", result.getStateMsg());
        return bundle;
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/user.reserve.reserveGame");
        // With neither cache able to answer, every reservation reaches the server.
        request.setMemoryCacheEnabled(false);
        request.setDataCacheEnabled(false);
    }
}
