/*
 * Sends a named action with optional parameters as a JSON POST, built like the plain action
 * operation but on the URL built with 3 instead of 1. It can also stamp a ucid into the body's
 * client object. The raw reply goes to handleResponse, and parseResult maps it to code and msg or
 * throws a DataException.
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
 * 发送action请求，可在client中附带ucid
 * 
 */
public final class ActionWithUcidOperation extends BaseOperation {

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String geturl = ApiUrlBuilder.buildUrl(3, request.getRequestPath());
        RequestBuilder client = new RequestBuilder(context, geturl, request);// 使用json请求
        client.setPostJson(true);
        client.setCompress(true);
        Body body = ApiUrlBuilder.createBody(context);
        try {
            JSONObject data = new JSONObject();
            data.put("action", request.getString("action"));
            // Params are flattened key by key into a nested JSON object, e.g. {page=2} becomes
            // "params":{"page":2}; the key is omitted when there is no params Bundle.
            Bundle params = (Bundle) request.getParcelable("params");
            if (params != null) {
                JSONObject jsonParams = new JSONObject();
                for (String key : params.keySet()) {
                    jsonParams.put(key, params.get(key));
                }
                data.put("params", jsonParams);
            }

            // The ucid goes into the body's client object, not into data, and only when the
            // request holds that key, so no ucid is sent when it is absent.
            if (request.contains("ucid")) {
                body.getJSONObject("client").put("ucid", request.getLong("ucid"));
            }
            // setData runs after the ucid step, so a JSON error there also leaves the action data
            // out of the body; the catch only logs.
            body.setData(data);

        } catch (JSONException e) {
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

        // On failure the code and msg already put are discarded and the exception carries them
        // instead.
        if (!result.checkResultWithoutData()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        return bundle;
    }

}
