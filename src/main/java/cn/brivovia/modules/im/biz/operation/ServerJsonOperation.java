/*
 * Forwards a caller-built JSON object as the request data to one of two URLs chosen per request,
 * and returns the server's message, state code and raw data text. execute picks the URL, parses
 * param_json into the body and sends it. parseResult maps the reply, throwing a DataException on
 * failure.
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
 * server json
 */
public final class ServerJsonOperation extends BaseOperation {

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {

        // 判断服务类型
        String geturl = null;
        // Only a server_type of exactly 2 selects buildUrl with 2; every other value, e.g. 0 or 1,
        // falls through to buildUrl with 3.
        if (request.getInt("server_type") == 2) {
            geturl = ApiUrlBuilder.buildUrl(2, request.getRequestPath());
        } else {
            geturl = ApiUrlBuilder.buildUrl(3, request.getRequestPath());
        }

        RequestBuilder client = new RequestBuilder(context, geturl, request);// 使用json请求
        client.setPostJson(true);
        client.setCompress(true);
        Body body = ApiUrlBuilder.createBody(context);
        try {
            // param_json must be the text of a JSON object; if parsing fails, the error is logged,
            // setData is skipped and the request is still sent.
            JSONObject data = new JSONObject(request.getString("param_json"));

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
        // Failure throws before anything is built; on success result_data carries the payload, if any,
        // as its JSON text for the caller to parse.
        if (!result.checkResultWithoutData()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        Bundle bundle = new Bundle();
        // These keys differ from the code and msg keys used by the other operations, so callers
        // must read result_msg, result_state_code and result_data.
        bundle.putString("result_msg", result.getStateMsg());
        bundle.putInt("result_state_code", result.getStateCode());
        bundle.putString("result_data", result.getData() == null ? null : result.getData().toString());
        return bundle;
    }
}
