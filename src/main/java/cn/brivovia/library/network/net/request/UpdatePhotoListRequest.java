/*
 * Sends the user's photo list to the server as a compressed POST and turns a reply Result into a
 * Bundle. The constructor stores the JSON array. configRequest fixes the API path with both caches
 * off. execute wraps the array under "list" in the client body and passes the reply content to the
 * base class's handleResponse. parseResult always reports state code and message, and adds the
 * parsed photo info only for a passing result whose data parses.
 */
package cn.brivovia.library.network.net.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import com.alibaba.mbg.maga.android.core.network.net.model.ResultState;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.sns.user.info.model.pojo.UserPhoto;
import cn.brivovia.sns.user.info.model.pojo.UserPhotoInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdatePhotoListRequest extends NetworkRequestTask {
    /**
     * Array sent as-is under the "list" key; set once by the constructor.
     */
    private JSONArray photoList;

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/user.home.management.updatePhotoList");
        request.setMemoryCacheEnabled(false);
        request.setDataCacheEnabled(false);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        String url = ApiUrlBuilder.buildUrl(request.getRequestPath());
        RequestBuilder builder = new RequestBuilder(context, url, request);
        builder.setPost(true);
        builder.setCompress(true);
        Body body = ApiUrlBuilder.createBody(context);
        // Without a client body there is nothing to send, so execute stops with a WrappedException
        // before any network call.
        if (body == null) {
            throw new WrappedException("build client params fail!");
        }
        try {
            JSONObject data = new JSONObject();
            data.put("list", this.photoList);
            body.setData(data);
        } catch (JSONException e) {
            StatLog.logException(e);
        }
        builder.setBody(body.toString());
        return handleResponse(request, builder.execute().content);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        // The state is stored both as a parcelable ResultState and as a plain "msg" string, so
        // callers can read either.
        ResultState state = new ResultState();
        state.code = result.getStateCode();
        state.msg = result.getStateMsg();
        Bundle resultData = new Bundle();
        resultData.putParcelable("result_state_info", state);
        resultData.putString("msg", result.getStateMsg());
        // On a failed check the Bundle holds only the state and message; the "photos" key is
        // absent.
        if (result.checkResult()) {
            try {
                JSONObject json = new JSONObject(result.getData().toString());
                UserPhotoInfo userPhotoInfo = new UserPhotoInfo();
                userPhotoInfo.isClosed = json.optBoolean("isClosed");
                // getJSONArray throws when "list" is missing, which lands in the catch and leaves
                // out "photos" entirely. An empty array instead leaves userPhotoList unassigned
                // while isClosed is still stored.
                JSONArray array = json.getJSONArray("list");
                if (array != null && array.length() > 0) {
                    userPhotoInfo.userPhotoList = new ArrayList();
                    for (int i = 0; i < array.length(); i++) {
                        // Elements are parsed in array order, so three objects give a three-entry
                        // list.
                        userPhotoInfo.userPhotoList.add(UserPhoto.parseUserPhoto(array.getJSONObject(i)));
                    }
                }
                resultData.putParcelable("photos", userPhotoInfo);
            } catch (JSONException e) {
                StatLog.logException(e);
            }
        }
        return resultData;
    }

    public UpdatePhotoListRequest(JSONArray jsonarray) {
        this.photoList = jsonarray;
    }
}
