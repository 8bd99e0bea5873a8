/*
 * Sends the typed keyword as a JSON body through BaseOperation.sendRequest and turns the reply
 * into a SearchAutoCompleteData stored under ParamKeys.RESULT_DATA. execute builds the request and
 * parseResult reads the answer. A result that fails its check raises an error carrying the
 * server's state message and code.
 */
package cn.brivovia.search.model.impl;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.operation.BaseOperation;
import cn.brivovia.library.network.net.operation.ParamKeys;
import cn.brivovia.search.model.pojo.SearchAutoCompleteData;

/**
 * Asks the API for the words (and the game) that complete the typed keyword.
 */
public final class AutoCompleteOperation extends BaseOperation {

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        JSONObject data = new JSONObject();
        try {
            // A null keyword removes the key from the JSON body rather than sending null.
            data.put("keyword", request.getString(ParamKeys.KEYWORD));
        } catch (JSONException e) {
            // The JSON error is wrapped so it leaves through the WrappedException that execute
            // declares.
            throw new WrappedException(e);
        }
        return sendRequest(context, request, 0, data);
    }

    @Override
    protected Bundle parseResult(Result result) throws DataException {
        if (!result.checkResult()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        JSONObject data = (JSONObject) result.getData();
        Bundle bundle = new Bundle();
        // optJSONArray and optJSONObject return null for a missing or wrongly typed field, so
        // parse gets null rather than an exception.
        bundle.putParcelable(ParamKeys.RESULT_DATA, SearchAutoCompleteData.parse(data.optJSONArray("list"), data.optJSONObject("extInfo")));
        return bundle;
    }
}
