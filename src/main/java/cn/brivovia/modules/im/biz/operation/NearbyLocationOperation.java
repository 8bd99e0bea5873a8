/*
 * Uploads a position, an int id with latitude and longitude, as a JSON POST and returns the
 * server's code and msg. execute builds and sends the body, and parseResult maps the reply or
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

import org.json.JSONObject;

/**
 * 上传位置
 */
public final class NearbyLocationOperation extends BaseOperation {

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String geturl = ApiUrlBuilder.buildUrl(3, request.getRequestPath());

        RequestBuilder client = new RequestBuilder(context, geturl, request);// 使用json请求
        client.setPostJson(true);
        client.setCompress(true);

        Body body = ApiUrlBuilder.createBody(context);
        JSONObject data = new JSONObject();

        try {
            data.put("id", request.getInt("id"));
            // JSONObject.put rejects NaN or infinite doubles with a JSONException, so such a
            // coordinate skips setData and only logs the error.
            data.put("lat", request.getDouble("lat"));
            data.put("lng", request.getDouble("lng"));
            body.setData(data);
        } catch (Exception e) {
            StatLog.error(e);
        }

        client.setBody(body.toString());

        Response response = client.execute();

        Bundle bundle = handleResponse(request, response.content);
        return bundle;
    }

    @Override
    protected Bundle parseResult(Result result) throws DataException {
        Bundle bundle = new Bundle();
        // code and msg are put before the check; on failure this Bundle is dropped and the
        // exception carries the same message and state code instead.
        bundle.putLong("code", result.getStateCode());
        bundle.putString("msg", result.getStateMsg());

        if (!result.checkResultWithoutData()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        return bundle;
    }

}
