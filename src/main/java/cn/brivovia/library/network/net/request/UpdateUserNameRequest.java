/*
 * Changes the user's display name with a compressed POST of the name and a type id inside the
 * client body. configRequest sets the API path with caching off. execute builds the body and
 * passes the reply content to handleResponse. parseResult returns the response code and message,
 * plus a NickNameResult carrying the accepted name and its audit status when the result passes.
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
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.sns.user.info.model.pojo.NickNameResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateUserNameRequest extends NetworkRequestTask {
    /**
     * Sent beside the name as "typeId"; the value is passed through unchanged.
     */
    private int typeId;
    private String userName;

    public UpdateUserNameRequest(String name, int type) {
        this.userName = name;
        this.typeId = type;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/user.basic.updateUserName");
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
        // Without a client body nothing is sent; a WrappedException ends execute early.
        if (body == null) {
            throw new WrappedException("build client params fail!");
        }
        try {
            JSONObject data = new JSONObject();
            data.put("userName", this.userName);
            data.put("typeId", this.typeId);
            body.setData(data);
        } catch (JSONException e) {
            StatLog.logException(e);
        }
        builder.setBody(body.toString());
        return handleResponse(request, builder.execute().content);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        Bundle resultData = new Bundle();
        // The code goes under "response_code", not "code" as in some sibling requests, so readers
        // must use this key.
        resultData.putInt("response_code", result.getStateCode());
        resultData.putString("msg", result.getStateMsg());
        // A failing result, or data that does not parse as an object, leaves "user_name" out of
        // the Bundle.
        if (result.checkResult()) {
            try {
                JSONObject json = new JSONObject(result.getData().toString());
                NickNameResult nickNameResult = new NickNameResult();
                // optString and optInt fill in defaults for missing fields, an empty string and 0,
                // instead of throwing.
                nickNameResult.userName = json.optString("userName");
                nickNameResult.auditStatus = json.optInt("auditStatus");
                resultData.putParcelable("user_name", nickNameResult);
            } catch (JSONException e) {
            }
        }
        return resultData;
    }
}
