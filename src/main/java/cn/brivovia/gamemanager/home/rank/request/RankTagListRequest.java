/*
 * Sends an empty JSON body to the tag-list path and parses each element of the reply's list with
 * RankTagData.parse, keeping the server's order. A failed reply throws WrappedException, while a
 * missing data object or list gives an empty list rather than an error.
 */
package cn.brivovia.gamemanager.home.rank.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.home.rank.model.RankTagData;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Asks for the rank lists (the tabs of the rank page); the reply holds them under "bundle_data".
 */
public final class RankTagListRequest extends NetworkRequestTask {

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/game.rank.listTag");
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        // The request has no parameters, so the body is an empty object.
        return sendRequest(context, request, 1, new JSONObject());
    }

    @Override
    protected Bundle parseResult(Result result) throws WrappedException {
        if (!result.checkResult()) {
            throw new WrappedException();
        }
        ArrayList<RankTagData> tags = new ArrayList<>();
        JSONObject data = (JSONObject) result.getData();
        JSONArray list = data == null ? null : data.optJSONArray("list");
        // The null check is in the loop condition, so a missing list ends the loop at once.
        for (int i = 0; list != null && i < list.length(); i++) {
            tags.add(RankTagData.parse(list.optJSONObject(i)));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_data", tags);
        return bundle;
    }
}
