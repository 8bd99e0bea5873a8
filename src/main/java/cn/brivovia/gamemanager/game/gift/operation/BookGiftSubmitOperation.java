/*
 * Sends a list of book-gift entries to the server and returns the server's data object as a JSON
 * string. execute builds a compressed, encrypted request to the request's path. Its body data
 * holds a JSON array parsed from the request's "list" string, and its client extras carry imei and
 * systemversion. execute then passes the raw reply text to the inherited handleResponse.
 * parseResult maps a parsed Result to a Bundle and throws when the result check fails.
 */
package cn.brivovia.gamemanager.game.gift.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BookGiftSubmitOperation extends BaseOperation {
    @Override
    public final Bundle execute(Context context, Request request)
            throws DataException, WrappedException {
        String url = ApiUrlBuilder.buildUrl(request.getRequestPath());
        RequestBuilder requestBuilder = new RequestBuilder(context, url, request);
        requestBuilder.setCompress(true);
        requestBuilder.setEncrypt(true);
        JSONObject jsonObject = new JSONObject();
        Body body = ApiUrlBuilder.createBody(context);
        try {
            // If "list" is not a valid JSON array, the exception skips setData and both client
            // extras. The body is still sent, with only what createBody put in it.
            jsonObject.put("list", new JSONArray(request.getString("list")));
            body.setData(jsonObject);
            body.setClientExtra("imei", request.getString("imei"));
            body.setClientExtra("systemversion", request.getIntText("systemversion"));
        } catch (JSONException e) {
            StatLog.error(e);
        }
        requestBuilder.setBody(body.toString());
        Response response = requestBuilder.execute();
        StatLog.debug(response.content);
        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result result)
            throws WrappedException {
        Bundle bundle = new Bundle();
        // On success the data object is stored as a string under "data". Any failed check ends in
        // WrappedException, so callers never get a partly filled Bundle.
        if (result.checkResult()) {
            String str = ((JSONObject) result.getData()).toString();
            bundle.putString("data", str);
            return bundle;
        }
        throw new WrappedException();
    }
}
