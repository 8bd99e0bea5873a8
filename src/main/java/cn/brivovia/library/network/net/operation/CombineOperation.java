/*
 * Sends several server requests as one JSON POST and lets subclasses interpret the combined reply.
 * execute reads a CombineRequestInfo from the request's "server_request_info" parcelable. It turns
 * each CombineRequest into one item of a JSONArray, sets that array as the body data, sends it and
 * passes the response content to handleResponse. parseResult is final and only forwards to the
 * abstract buildResult, so subclasses see just the parsed Result.
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.network.net.widget.CombineRequest;
import cn.brivovia.library.network.net.widget.CombineRequestInfo;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 组合请求请求
 */
public abstract class CombineOperation extends BaseOperation {

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, WrappedException {

        // Unlike several sibling operations, the URL here is built with the context as well as the
        // request path.
        String url = ApiUrlBuilder.buildUrl(context, request.getRequestPath());
        RequestBuilder builder = new RequestBuilder(context, url, request);

        // 设置参数为body体
        builder.setParamsAsBody(true);

        // 设置为POST请求
        builder.setPost(true);

        Body body = ApiUrlBuilder.createBody(context);

        JSONArray requestURIList = new JSONArray();
        // The key must be present and its list non-empty; otherwise a WrappedException is thrown
        // before any network call.
        if (request.contains("server_request_info")) {

            CombineRequestInfo combineRequestInfo = (CombineRequestInfo) request.getParcelable("server_request_info");
            if (combineRequestInfo == null || combineRequestInfo.combineRequestInfos == null || combineRequestInfo.combineRequestInfos.size() == 0) {
                throw new WrappedException("param server_request_info is null or serverRequestInfos is null or serverRequestInfos's size is 0.");
            }

            try {

                for (CombineRequest combineRequest : combineRequestInfo.combineRequestInfos) {

                    // nextValue accepts any JSON value, so params may be an object, array, string
                    // or number; TextUtils.isEmpty is true for both null and "", which both give
                    // null.
                    Object requestParamsObject = TextUtils.isEmpty(combineRequest.requestParams) ? null
                            : new JSONTokener(combineRequest.requestParams).nextValue();
                    // pageInfo must be JSON object text; empty gives null and malformed text
                    // throws JSONException, which is wrapped below.
                    JSONObject pageInfoObj = TextUtils.isEmpty(combineRequest.pageInfo) ? null
                            : new JSONObject(String.valueOf(combineRequest.pageInfo));

                    JSONObject reqObj = ApiUrlBuilder.buildRequestItem(combineRequest.requestAlias, combineRequest.requestURI, requestParamsObject, pageInfoObj);
                    // Items keep the order of combineRequestInfos, so the server receives
                    // sub-requests in list order.
                    requestURIList.put(reqObj);
                }

                body.setData(requestURIList);
                // Only the mode "serial" adds a body option; any other mode sends the array with
                // no option.
                if (combineRequestInfo.combineMode.equals("serial")) {
                    body.setOption(CombineRequestInfo.getCombineModeObject(combineRequestInfo.combineMode));
                }
                builder.setBody(body.toString());

            } catch (JSONException e) {
                StatLog.error(e);
                throw new WrappedException("build combine request list error:" + e.getMessage());
            }
        } else {
            // A request without "server_request_info" fails before the body is sent.
            throw new WrappedException("request does not contains params server_request_info.");
        }

        Response response = builder.execute();

        return handleResponse(request, response.content);
    }

    /**
     * Final, so subclasses customise parsing only through buildResult.
     */
    @Override
    protected final Bundle parseResult(Result result) throws WrappedException {
        return buildResult(result);
    }

    /**
     * Implemented by subclasses to turn the combined Result into the Bundle returned to the
     * caller.
     */
    public abstract Bundle buildResult(Result result) throws WrappedException;
}
