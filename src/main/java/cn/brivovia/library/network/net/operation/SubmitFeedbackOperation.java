/*
 * Submits user feedback. execute copies email, content and model from the request into form
 * parameters, marks the request non-cacheable, sends it, and passes the response text to the
 * inherited handleResponse. parseResult signals success by putting true under the sumbitFeedback
 * key when the result object's status equals "000000".
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.stat.log.StatLog;

import java.util.HashMap;

import org.json.JSONObject;

public final class SubmitFeedbackOperation extends BaseOperation {

    /**
     * This is the bundle key callers read. It is only ever set to true, so its absence means any
     * other outcome.
     */
    public static String SUBMIT_FEEDBACK = "sumbitFeedback";

    /**
     * Each of these names is used both to read the value from the request and as the outgoing
     * parameter name.
     */
    public static String EMAIL = "email";
    public static String CONTENT = "content";
    public static String MODEL = "model";

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        String urlPath = ApiUrlBuilder.buildUrl(context, request.getRequestPath());
        RequestBuilder builder = new RequestBuilder(context, urlPath, request);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(EMAIL, request.getString(EMAIL));
        params.put(CONTENT, request.getString(CONTENT));
        params.put(MODEL, request.getString(MODEL));
        builder.setParams(params);
        // Marked non-cacheable; the other operations here leave the builder's default.
        builder.setCacheable(false);
        Response response = builder.execute();
        return handleResponse(request, response.content);
    }

    @Override
    protected Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = result.getResult();
            if (jsonObject != null) {
                // getString throws if status is missing; the catch below logs the error and
                // returns the bundle without the flag.
                if ("000000".equals(jsonObject.getString("status"))) {
                    bundle.putBoolean(SUBMIT_FEEDBACK, true);
                }
            }
        } catch (Exception e) {
            StatLog.error(e);
        }
        return bundle;
    }
}
