/*
 * Loads recommended tags in three steps. configRequest sets the path and memory caching and stores
 * the hobby type in the request. execute reads the type back into a JSON body and posts it with
 * API type 1. parseResult turns the reply data into UserRecommendTagInfo.
 */
package cn.brivovia.library.network.net.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.sns.user.info.model.pojo.UserRecommendTagInfo;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONObject;

/**
 * Loads the recommended interest tags of one hobby type; gives UserRecommendTagInfo under
 * "bundle_data".
 */
public final class RecommendHobbyTagRequest extends NetworkRequestTask {
    private final int type;

    /**
     * Passed to setMemoryCacheEnabled, turning the request's memory cache on or off.
     */
    private final boolean cache;

    public RecommendHobbyTagRequest(int type, boolean cache) {
        this.type = type;
        this.cache = cache;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/sns_server.profile.tag.listRecommend");
        request.setMemoryCacheEnabled(cache);
        request.put("type", type);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        JSONObject data = new JSONObject();
        try {
            // The type is read from the request, not from the field, so the body matches what
            // configRequest stored; any failure becomes a WrappedException.
            data.put("type", request.getInt("type"));
        } catch (Exception e) {
            throw new WrappedException(e);
        }
        return sendRequest(context, request, 1, data);
    }

    @Override
    protected final Bundle parseResult(Result result) throws DataException, WrappedException {
        // Any state that checkResult rejects throws the server's message and state code.
        if (!result.checkResult()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        Bundle bundle = new Bundle();
        try {
            // The data is printed and parsed again as a JSONObject, and any failure in parsing or
            // converting surfaces as a WrappedException.
            bundle.putParcelable("bundle_data", UserRecommendTagInfo.parse(new JSONObject(result.getData().toString())));
        } catch (Exception e) {
            throw new WrappedException(e);
        }
        return bundle;
    }
}
