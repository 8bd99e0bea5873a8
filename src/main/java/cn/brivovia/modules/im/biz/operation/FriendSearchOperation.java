/*
 * Posts a friend search carrying a ucid, a message and an origin, logs the outgoing body and the
 * raw reply at debug level, and on success returns an empty Bundle. Failure surfaces as a
 * DataException from parseResult.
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

public final class FriendSearchOperation extends BaseOperation {

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String geturl = ApiUrlBuilder.buildUrl(3, request.getRequestPath());

        RequestBuilder client = new RequestBuilder(context, geturl, request);// 使用json请求
        client.setPostJson(true);
        client.setCompress(true);

        Body body = ApiUrlBuilder.createBody(context);
        JSONObject data = new JSONObject();

        try {
            // All three fields go into one data object; setData runs only after every put
            // succeeds, so a JSON error leaves the body without search data.
            data.put("ucid", request.getLong("ucid"));
            data.put("msg", request.getString("msg"));
            data.put("origin", request.getString("origin"));
            body.setData(data);
        } catch (JSONException e) {
            // pass
        }

        client.setBody(body.toString());
        StatLog.debug("FriendSearchNewOperation request: %s", body.toString());
        Response response = client.execute();
        // The raw reply is logged before handleResponse, so it is visible even when parsing then
        // throws.
        StatLog.debug("FriendSearchNewOperation get result %s", response.content);
        Bundle bundle = handleResponse(request, response.content);
        return bundle;
    }

    @Override
    protected Bundle parseResult(Result result) throws DataException {
        Bundle bundle = new Bundle();
        // Unlike the other operations here, success puts nothing in the Bundle, so callers get no
        // code or msg keys and learn only that no exception was thrown.
        if (result.checkResultWithoutData()) {

        } else {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        return bundle;
    }

}
