/*
 * Posts a list of game ids to follow and pulls a forum id from the reply. execute splits the
 * request's "gameIds" string on commas and sends the integers as a JSON array under "gameIds" in
 * the body data. parseResult accepts a result that passes checkResultWithoutData or carries state
 * code 5000014. It stores the raw result JSON under "result" and the first list item's "fid" when
 * present; any other outcome throws WrappedException.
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
import org.json.JSONException;
import org.json.JSONObject;

public final class FollowGameOperation extends BaseOperation {
    @Override
    public final Bundle execute(Context c, Request request) throws DataException, WrappedException {
        String url = ApiUrlBuilder.buildUrl(request.getRequestPath());

        RequestBuilder builder = new RequestBuilder(c, url, request);

        // 设置参数为body体
        builder.setParamsAsBody(true);

        builder.setPost(true);

        JSONObject data = new JSONObject();

        Body body = ApiUrlBuilder.createBody(c);
        try {
            // For example "12,34" becomes [12,34]; a piece such as " 34" in "12, 34" makes
            // Integer.valueOf throw NumberFormatException, which the JSONException handler does
            // not catch.
            String[] gameids = request.getString("gameIds").split(",");
            JSONArray jarray = new JSONArray();
            for (String gid : gameids) {
                jarray.put(Integer.valueOf(gid));
            }

            data.put("gameIds", jarray);
            body.setData(data);

        } catch (JSONException e) {
           StatLog.error(e);
        }

        builder.setBody(body.toString());

        Response res = builder.execute();

        StatLog.debug("%s FollowGameOperation get result %s", "follow", res.content);

        return handleResponse(request, res.content);
    }

    @Override
    protected final Bundle parseResult(Result result) throws WrappedException {

        Bundle bundle = new Bundle();

        // State code 5000014 is handled the same as a passing check.
        if (result.checkResultWithoutData() || 5000014 == result.getStateCode()) {
            // A null top-level result is stored as "{}" so the key is always present on success.
            bundle.putString("result", result.getResult() == null ? "{}" : result.getResult().toString());

            // 取出论坛id
            try {
                // Null data is parsed as an empty object, which yields no "list" and therefore no
                // "fid".
                JSONObject fidObj = new JSONObject(result.getData() == null ? "{}" : result.getData().toString());
                JSONArray listObj = fidObj.optJSONArray("list");
                if (listObj != null && listObj.length() > 0) {
                    JSONObject obj = listObj.optJSONObject(0);

                    if (obj != null) {
                        // optInt gives 0 when "fid" is missing or not numeric, so the bundle can
                        // hold fid 0.
                        bundle.putInt("fid", obj.optInt("fid"));
                    }
                }
            } catch (JSONException e) {
                // Parse errors are only logged; the bundle still returns with "result" set.
                StatLog.info(e.toString());
            }

        } else {
            throw new WrappedException();
        }

        return bundle;
    }
}
