/*
 * Submits a level change for an id, with the level number and its name, as a JSON POST and returns
 * the server's code and msg on success. execute builds the body and sends it. parseResult checks
 * the reply first and throws a DataException on failure before any Bundle exists.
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

public final class GuildLevelOperation extends BaseOperation {

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String geturl = ApiUrlBuilder.buildUrl(3, request.getRequestPath());

        RequestBuilder client = new RequestBuilder(context, geturl, request);// 使用json请求
        client.setPostJson(true);
        client.setCompress(true);
        Body body = ApiUrlBuilder.createBody(context);
        try {
            JSONObject data = new JSONObject();

            // id is sent as a long and level as an int; setData runs only once all three puts
            // succeed.
            data.put("id", request.getLong("id"));
            data.put("level", request.getInt("level"));
            data.put("levelName", request.getString("levelName"));
            body.setData(data);

            StatLog.debug(data.toString());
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

        if (!result.checkResultWithoutData()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        // Reached only on success, so the returned Bundle always holds both msg and code.
        Bundle bundle = new Bundle();
        bundle.putString("msg", result.getStateMsg());
        bundle.putLong("code", result.getStateCode());
        return bundle;
    }

}
