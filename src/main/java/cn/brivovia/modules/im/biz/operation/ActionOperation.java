/*
 * Sends a named action with optional key/value parameters as a JSON POST and reduces the server's
 * reply to a status code and message. execute builds the URL from the request path, wraps an
 * action object in the body from createBody, sends it and passes the raw reply text to the
 * inherited handleResponse. parseResult is the override that turns a Result into the returned
 * Bundle or throws.
 */
package cn.brivovia.modules.im.biz.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.network.http.Response;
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

/**
 * 发送action请求
 * 
 */
public final class ActionOperation extends BaseOperation {

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String geturl = ApiUrlBuilder.buildUrl(1, request.getRequestPath());

        RequestBuilder client = new RequestBuilder(context, geturl, request);// 使用json请求
        client.setPostJson(true);
        client.setCompress(true);

        Body body = ApiUrlBuilder.createBody(context);
        try {
            JSONObject data = new JSONObject();
            data.put("action", request.getString("action"));
            // Each entry of the optional params Bundle is copied into a nested JSON object, e.g.
            // {gameId=12, type=hot} becomes {"action":...,"params":{"gameId":12,"type":"hot"}};
            // with no params Bundle the params key is left out.
            Bundle params = (Bundle) request.getParcelable("params");
            if (params != null) {
                JSONObject jsonParams = new JSONObject();
                for (String key : params.keySet()) {
                    jsonParams.put(key, params.get(key));
                }
                data.put("params", jsonParams);
            }
            body.setData(data);
        } catch (JSONException e) {
            // On a JSON error the exception is only logged and setData is skipped, so the request
            // still goes out with just what createBody produced.
            StatLog.warn(e);
        }

        client.setBody(body.toString());

        Response response = client.execute();

        Bundle bundle = handleResponse(request, response.content);
        return bundle;
    }

    @Override
    protected Bundle parseResult(Result result) throws DataException {
        Bundle bundle = new Bundle();
        bundle.putLong("code", result.getStateCode());
        bundle.putString("msg", result.getStateMsg());

        // The Bundle is filled before this check, but on failure it is dropped and a DataException
        // carrying the server message and state code is thrown instead.
        if (!result.checkResultWithoutData()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        return bundle;
    }

}
