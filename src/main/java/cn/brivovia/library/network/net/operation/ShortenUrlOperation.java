/*
 * Requests a short link for one URL. execute places the request's originalUrl as the single
 * element of a list array, sets fixed page arguments, posts the body as JSON, and passes the
 * response text to the inherited handleResponse. parseResult requires a successful result and
 * stores its data, converted to a string, under shortUrl.
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 生成短链
 *
 */
public final class ShortenUrlOperation extends BaseOperation {

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        String urlPath = ApiUrlBuilder.buildUrl(request.getRequestPath());
        RequestBuilder builder = new RequestBuilder(context, urlPath, request);
        builder.setPostJson(true);
        builder.setJsonResult(true);
        Body body = ApiUrlBuilder.createBody(context);
        JSONObject bodyJson = new JSONObject();
        try {
            JSONArray jsonList = new JSONArray();
            // Only one URL is sent per call, so the body data looks like {"list":[originalUrl]}.
            jsonList.put(request.getString("originalUrl"));
            bodyJson.put("list", jsonList);
            body.setData(bodyJson);
            // The page arguments are fixed for every call of this single-item list.
            body.setPage(1, 1, "");
        } catch (Exception e) {
            // On a JSON error the request is still sent, possibly without data or page settings.
            StatLog.debug(e);
        }

        StatLog.debug("=================ShortenUrlOperation#execute request:" + body.toString());
        builder.setBody(body.toString());

        Response response = builder.execute();
        return handleResponse(request, response.content);
    }

    @Override
    protected Bundle parseResult(Result result) throws WrappedException {
        Bundle bundle = new Bundle();
        if (result.checkResult()) {
            // getData is converted with toString, so the short URL is the raw data value as text.
            bundle.putString("shortUrl", result.getData().toString());
        } else {
            // A failed state throws with no message, and no partial bundle is returned.
            throw new WrappedException();
        }
        return bundle;
    }
}
