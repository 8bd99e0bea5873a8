/*
 * Unfollows one or more games. execute turns the comma-separated gameIds string from the request
 * into an integer JSON array, posts it as JSON in the standard body, and hands the response text
 * to the inherited handleResponse. parseResult accepts either a success state or state code
 * 5000014. It collects FollowResult items from the list array only when the code is 2000000, and
 * it attaches a NetState with the response code and message on every path, so callers can read the
 * outcome even when the list is null.
 */
package cn.brivovia.library.network.net.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.follow.model.FollowResult;
import cn.brivovia.gamemanager.game.mygame.NetState;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.stat.log.StatLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UnFollowGameOperation extends BaseOperation {
    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        String urlPath = ApiUrlBuilder.buildUrl(request.getRequestPath());
        RequestBuilder builder = new RequestBuilder(context, urlPath, request);
        builder.setPostJson(true);
        builder.setJsonResult(true);
        JSONObject jsonObject = new JSONObject();
        Body body = ApiUrlBuilder.createBody(context);
        try {
            String pramas = request.getString("gameIds");
            // For example, "12,34" becomes [12,34]. Each piece must be a bare integer with no
            // spaces, because Integer.valueOf parses it exactly as given.
            String[] ids = pramas.split(",");
            JSONArray jsonArray = new JSONArray();
            for (String id : ids) {
                jsonArray.put(Integer.valueOf(id));
            }
            jsonObject.put("gameIds", jsonArray);
            body.setData(jsonObject);
        } catch (JSONException e) {
            StatLog.debug(e);
        }
        builder.setBody(body.toString());
        Response response = builder.execute();
        StatLog.debug("%s UnFollowGameOperation get result %s", "follow", response.content);
        return handleResponse(request, response.content);
    }

    @Override
    protected Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        try {
            // State 5000014 takes the accepting branch, but the list is read only under 2000000,
            // so that state returns just the NetState.
            if (result.checkResultWithoutData() || 5000014 == result.getStateCode()) {
                if (result.getStateCode() == 2000000) {
                    JSONObject jsonObject = (JSONObject) result.getData();
                    if (jsonObject != null) {
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            ArrayList<FollowResult> followResults = new ArrayList<FollowResult>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                FollowResult followResult = FollowResult.parse(jsonArray.getJSONObject(i));
                                followResults.add(followResult);
                                if (i == 0) {
                                    // fid is taken from the first item only.
                                    bundle.putInt("fid", jsonArray.getJSONObject(i).optInt("fid"));
                                }
                            }
                            bundle.putParcelableArrayList("list", followResults);
                        }
                    }
                }
            } else {
                // Any other state stores an explicit null list and then throws. The catch below
                // logs the error and still returns the bundle.
                bundle.putParcelableArrayList("list", null);
                throw new WrappedException();
            }
        } catch (Exception e) {
            // Any parse error also resets the list to null, so a partly filled list never reaches
            // the bundle.
            bundle.putParcelableArrayList("list", null);
            StatLog.error(e);
        }
        // This step is reached on every path, including failures, because exceptions are caught
        // above.
        NetState netState = new NetState();
        netState.code = result.getStateCode();
        netState.msg = result.getStateMsg();
        bundle.putParcelable("state", netState);
        return bundle;
    }
}
