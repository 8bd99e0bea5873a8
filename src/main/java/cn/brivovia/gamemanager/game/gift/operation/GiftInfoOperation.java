/*
 * Fetches gift information for one scene. execute sends a compressed, encrypted request whose data
 * holds only sceneId, with imei as a client extra, and passes the reply text to the inherited
 * handleResponse. parseResult turns the result into a string under "data".
 */
package cn.brivovia.gamemanager.game.gift.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class GiftInfoOperation extends BaseOperation {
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
            // sceneId is sent as a string exactly as stored in the request.
            jsonObject.put("sceneId", request.getString("sceneId"));
            body.setData(jsonObject);
            // imei goes in the client extras, not in the data object.
            body.setClientExtra("imei", request.getString("imei"));
        } catch (JSONException e) {
            StatLog.error(e);
        }
        requestBuilder.setBody(body.toString());
        return handleResponse(request, requestBuilder.execute().content);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        // Stores the whole result, not only its data part, with no check of its state code and no
        // fallback for an empty result.
        bundle.putString("data", result.getResult().toString());
        return bundle;
    }
}
