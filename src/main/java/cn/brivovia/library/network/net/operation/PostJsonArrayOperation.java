/*
 * Posts a JSON array, taken from the request's data string and wrapped in the standard body, as a
 * JSON request with JSON result parsing. The response text goes to the inherited handleResponse.
 * parseResult only checks success: it returns null on success and throws WrappedException
 * otherwise, so callers receive no data bundle.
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

/**
 * 发送JSONArray请求
 *
 */
public final class PostJsonArrayOperation extends BaseOperation {
    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        String urlPath = ApiUrlBuilder.buildUrl(request.getRequestPath());
        RequestBuilder builder = new RequestBuilder(context, urlPath, request);
        builder.setPostJson(true);
        builder.setJsonResult(true);

        Body body = ApiUrlBuilder.createBody(context);
        try {
            // If data is missing or is not a valid JSON array, the error is only logged and the
            // body is still sent, just without this data.
            body.setData(new JSONArray(request.getString("data")));
        } catch (Exception e) {
            StatLog.debug(e);
        }
        builder.setBody(body.toString());
        Response response = builder.execute();
        StatLog.debug(response.content);
        return handleResponse(request, response.content);
    }

    @Override
    protected Bundle parseResult(Result result) throws WrappedException {
        // The success check ignores whether the result carries any data.
        if (result.checkResultWithoutData()) {
            return null;
        } else {
            throw new WrappedException();
        }
    }
}
