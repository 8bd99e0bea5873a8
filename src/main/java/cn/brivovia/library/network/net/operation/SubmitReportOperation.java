/*
 * Submits a report about a game. execute copies nine string fields from the request into form
 * parameters under the same names, sends them, and passes the response text to the inherited
 * handleResponse. parseResult sets sumbitReport to true when the result object's status is
 * "000000". Every other outcome, including parse errors, yields a bundle without that key.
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

/**
 * 提交举报
 */
public final class SubmitReportOperation extends BaseOperation {

    /**
     * This is the result key. It is present only with the value true and is never set to false.
     */
    public static String SUBMIT_REPORT = "sumbitReport";

    /**
     * Each of these names is used both to read the value from the request and as the outgoing
     * parameter name, so renaming one changes both sides.
     */
    public static String GAME_ID = "gameid"; //游戏id
    public static String GAME_NAME = "gamename";// 游戏名称
    public static String GAME_VERSION = "gameversion"; // 游戏版本
    public static String CONTENT = "content"; // 内容
    public static String MODEL = "model";// 手机型号
    public static String REPORT_TYPE = "reporttype"; // 举报类型
    public static String UID = "uid";
    public static String TEL = "tel";
    public static String EMAIL = "email";

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String urlPath = ApiUrlBuilder.buildUrl(context, request.getRequestPath());
        RequestBuilder builder = new RequestBuilder(context, urlPath, request);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(GAME_ID, request.getString(GAME_ID));
        params.put(GAME_NAME, request.getString(GAME_NAME));
        params.put(GAME_VERSION, request.getString(GAME_VERSION));
        params.put(CONTENT, request.getString(CONTENT));
        params.put(MODEL, request.getString(MODEL));
        params.put(REPORT_TYPE, request.getString(REPORT_TYPE));
        params.put(UID, request.getString(UID));
        params.put(TEL, request.getString(TEL));
        params.put(EMAIL, request.getString(EMAIL));
        builder.setParams(params);
        // Caching is left at the builder's default, unlike the feedback submission.
        Response response = builder.execute();
        return handleResponse(request, response.content);
    }

    @Override
    protected Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = result.getResult();
            if (jsonObject != null) {
                // A missing status raises JSONException, which is caught below, so the flag stays
                // absent and the bundle is still returned.
                if ("000000".equals(jsonObject.getString("status"))) {
                    bundle.putBoolean(SUBMIT_REPORT, true);
                }
            }
        } catch (Exception e) {
            StatLog.error(e);
        }
        return bundle;
    }
}
