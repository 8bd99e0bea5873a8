package cn.brivovia.modules.im.biz.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.network.Connection.Response;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.client.HttpRequestClient;
import cn.brivovia.library.network.net.operation.RequestUtils;
import cn.brivovia.library.network.net.operation.NetOperation;
import cn.brivovia.library.network.net.model.Body;
import cn.brivovia.library.network.net.model.Result;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送action请求
 * 
 */
public final class ActionOperation extends NetOperation {

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String geturl = RequestUtils.getUrl(1, request.getRequestPath());

        HttpRequestClient client = new HttpRequestClient(context, geturl, request);// 使用json请求
        client.enableJson(true);
        client.enableCompress(true);

        Body body = RequestUtils.createBody(context);
        try {
            JSONObject data = new JSONObject();
            data.put("action", request.getString("action"));
            // params must be a Bundle; each entry is copied by key into a JSON object with its
            // value as stored. With no params, the key is left out of data.
            Bundle params = (Bundle) request.getParcelable("params");
            if (params != null) {
                JSONObject jsonParams = new JSONObject();
                // A value JSON rejects throws here; the warning is logged and data is not attached
                // at all, not even the entries copied so far.
                for (String key : params.keySet()) {
                    jsonParams.put(key, params.get(key));
                }
                data.put("params", jsonParams);
            }
            body.setData(data);
        } catch (JSONException e) {
            StatLog.warn(e);
        }

        client.setRequestBody(body.toString());

        Response response = client.connect();

        Bundle bundle = handleResponse(request, response.body);
        return bundle;
    }

    @Override
    protected Bundle parseResult(Result result) throws DataException {
        Bundle bundle = new Bundle();
        bundle.putLong("code", result.getStateCode());
        // code and msg are set first, but on failure the Bundle is dropped and the exception
        // carries them.
        bundle.putString("msg", result.getStateMsg());

        if (!result.checkResultWithoutData()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        return bundle;
    }

}
