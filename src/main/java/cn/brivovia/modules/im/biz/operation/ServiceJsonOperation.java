/*
 * Forwards a caller-built JSON object from param_json as the request data on the URL built with 1,
 * and returns the server's message, state code and payload text. It works like the server json
 * operation, except that there is no server_type choice of URL.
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
 * service json
 */
public final class ServiceJsonOperation extends BaseOperation {

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String geturl = ApiUrlBuilder.buildUrl(1, request.getRequestPath());

        RequestBuilder client = new RequestBuilder(context, geturl, request);// 使用json请求
        client.setPostJson(true);
        client.setCompress(true);
        Body body = ApiUrlBuilder.createBody(context);
        try {
            // Text that is not a JSON object, e.g. a JSON array, fails in this constructor; the
            // catch logs any such error and the request goes out without the data set here.
            JSONObject data = new JSONObject(request.getString("param_json"));

            body.setData(data);
            StatLog.debug(data.toString());
        } catch (Exception e) {
            StatLog.error(e);
        }

        client.setBody(body.toString());
        Response response = client.execute();
        // handleResponse receives the raw reply text, and its Bundle is returned unchanged.
        Bundle bundle = handleResponse(request, response.content);
        return bundle;
    }

    @Override
    protected Bundle parseResult(Result result) throws DataException {

        // Failure throws before the Bundle is built; on success result_data is the payload as JSON
        // text, or null when there is no payload.
        if (!result.checkResultWithoutData()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        Bundle bundle = new Bundle();
        // Callers must read these result_ keys; the code and msg keys of the other operations are
        // not set here.
        bundle.putString("result_msg", result.getStateMsg());
        bundle.putInt("result_state_code", result.getStateCode());
        bundle.putString("result_data", result.getData() != null ? result.getData().toString() : null);
        return bundle;
    }
}
