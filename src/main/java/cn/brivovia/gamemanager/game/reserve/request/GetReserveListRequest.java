/*
 * Network task that fetches the reserve list from getReserveList, with caching off. It turns the
 * reply into the Bundle that GameReserveUpdateCallback reads: a result flag and a gameIds integer
 * list.
 */
package cn.brivovia.gamemanager.game.reserve.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Get reserve games list
 */
public final class GetReserveListRequest extends NetworkRequestTask {

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        // Sends through the NetworkRequestTask base with a null JSON body.
        return sendRequest(context, request, 1, null);
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/user.reserve.getReserveList");
        request.setDataCacheEnabled(false);
        request.setMemoryCacheEnabled(false);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        Bundle bd = new Bundle();
        // When the check fails the Bundle stays empty, so the callback reads result as false and
        // keeps the stored ids.
        if (result.checkResult()) {
            // Success is flagged even when data or list is missing, so a clearing update then
            // leaves the manager with no ids.
            bd.putBoolean("result", true);

            ArrayList<Integer> gameIds = new ArrayList<>();
            JSONObject data = (JSONObject) result.getData();
            if (data != null) {
                JSONArray jsonArray = data.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        // Each array element becomes one id in order, e.g. list [101, 205] gives
                        // gameIds [101, 205]; an element optInt cannot convert becomes 0.
                        gameIds.add(jsonArray.optInt(i));
                    }
                }
            }
            // Put even when empty, so a successful Bundle always carries gameIds.
            bd.putIntegerArrayList("gameIds", gameIds);
        }
        return bd;
    }
}
