/*
 * Fetches a category's filter conditions by its flag and parses each entry of the reply's list, in
 * order, into a condition model. A reply that fails its check becomes an error. A reply without
 * data or without a list still succeeds, with an empty list.
 */
package cn.brivovia.gamemanager.home.category.detail.biz;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.home.category.detail.model.CategoryStatementItemData;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The filter conditions (each with its options) of a category, under "bundle_data". */
public final class CategoryStatementRequest extends NetworkRequestTask {

    private final String statFlag;

    public CategoryStatementRequest(String statFlag) {
        this.statFlag = statFlag;
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/game.category.listStatement");
        request.setMemoryCacheEnabled(true);
    }

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        JSONObject data = new JSONObject();
        try {
            data.put("statFlag", statFlag);
        } catch (JSONException e) {
            throw new WrappedException(e);
        }
        return sendRequest(context, request, 1, data);
    }

    @Override
    protected Bundle parseResult(Result result) throws WrappedException {
        if (!result.checkResult()) {
            throw new WrappedException();
        }
        JSONObject data = (JSONObject) result.getData();
        // Missing data or a missing list leaves the loop with nothing to do, so the bundle gets an
        // empty list, never null.
        JSONArray list = data == null ? null : data.optJSONArray("list");
        ArrayList<CategoryStatementItemData> statements = new ArrayList<>();
        // An entry that is not an object gives null from optJSONObject, and that null is passed to
        // parse as is.
        for (int i = 0; list != null && i < list.length(); i++) {
            statements.add(CategoryStatementItemData.parse(list.optJSONObject(i)));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_data", statements);
        return bundle;
    }
}
