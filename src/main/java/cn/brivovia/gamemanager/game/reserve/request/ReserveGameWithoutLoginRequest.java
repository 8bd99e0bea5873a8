/*
 * Aegis request task that reserves one game for a mobile number without needing a signed-in
 * account. The constructor keeps the game id, the mobile and the result callback. execute adds the
 * id and the mobile to the JSON body and sends it to reserveGameWithoutLogin with caching off.
 * parseResponse turns a passing reply into a Bundle holding the bound ucid, a success flag and the
 * server's state message.
 */
package cn.brivovia.gamemanager.game.reserve.request;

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
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未登录时预约游戏接口
 */
public final class ReserveGameWithoutLoginRequest extends AegisRequestTask {

    private int gameId;
    private String mobile;

    public ReserveGameWithoutLoginRequest(int gameId,String mobile, RequestManager.ResultCallback callback){
        super(callback);
        this.gameId = gameId;
        this.mobile = mobile;
    }

    @Override
    public Bundle parseResponse(Result result) throws WrappedException {
        try {
            Bundle bd = new Bundle();
            if (result.checkResult()) {
                // The data is parsed again from its string form, so a JSONObject or plain JSON
                // text both work; a missing bindedUcid gives 0.
                JSONObject jsonObject = new JSONObject(result.getData().toString());
                bd.putLong("ucid", jsonObject.optLong("bindedUcid",0));
                // Set only when the check passes; otherwise the Bundle is empty and this flag
                // reads as false.
                bd.putBoolean("bundle_param_is_success", true);
                bd.putString("msgs", result.getStateMsg());
            }
            return bd;
        } catch (Exception e) {
            throw new WrappedException();
        }
    }

    @Override
    public Bundle execute(Context context, Request request, JSONObject jsonObject) throws DataException, DataError, WrappedException {
        try {
            // The body object comes in as a parameter and is filled in place before it is sent.
            jsonObject.put(GameDetailArgs.KEY_GAME_ID, gameId);
            jsonObject.put("mobile",mobile);
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still sent with whatever fields made
            // it in.
            StatLog.error(e.toString());
        }
        return sendRequest(context, request, 1, jsonObject);
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/user.reserve.reserveGameWithoutLogin");
        request.setMemoryCacheEnabled(false);
        request.setDataCacheEnabled(false);
    }

}
