/*
 * Reports the app launch time. execute wraps the request's launchTime long in a JSON object inside
 * the standard body, posts it as JSON, and hands the response text to the inherited
 * handleResponse. parseResult accepts a success state without data and returns null; on any other
 * state it throws WrappedException.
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

import org.json.JSONObject;

/**
 * 上报启动时间
 */
public final class ReportLaunchTimeOperation extends BaseOperation {
    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        String urlPath = ApiUrlBuilder.buildUrl(request.getRequestPath());
        StatLog.debug(urlPath);
        RequestBuilder builder = new RequestBuilder(context, urlPath, request);
        builder.setPostJson(true);
        builder.setJsonResult(true);
        Body body = ApiUrlBuilder.createBody(context);
        try {
            JSONObject jsonObject = new JSONObject();
            // For example, a launchTime of 1200 becomes {"launchTime":1200} in the body's data.
            jsonObject.put("launchTime", request.getLong("launchTime"));
            body.setData(jsonObject);
        } catch (Exception e) {
            StatLog.debug(e);
        }
        StatLog.debug(body.toString());
        builder.setBody(body.toString());
        Response response = builder.execute();
        StatLog.debug(response.content);
        return handleResponse(request, response.content);
    }

    @Override
    protected Bundle parseResult(Result result) throws WrappedException {
        if (result.checkResultWithoutData()) {
            return null;
        } else {
            throw new WrappedException();
        }
    }
}
