/*
 * Saves interest tags: execute posts the JSON given to the constructor with API type 1, and
 * parseResult returns only the state code. It never throws for an error state, so the caller reads
 * the outcome from the bundle.
 */
package cn.brivovia.library.network.net.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONObject;

/**
 * Saves the user's interest tags; gives the server's state code under "resultCode" (the caller
 * tells success, a failed tag check and other codes apart).
 */
public final class UpdateHobbyTagRequest extends NetworkRequestTask {
    /**
     * Holds the caller's object, not a copy; it is sent as the request data unchanged.
     */
    private final JSONObject data;

    public UpdateHobbyTagRequest(JSONObject data) {
        this.data = data;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/sns_server.profile.tag.update");
        request.setMemoryCacheEnabled(false);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        return sendRequest(context, request, 1, data);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        // Error states reach the response listeners in handleResponse like any reply, but are not
        // raised here.
        bundle.putInt("resultCode", result.getStateCode());
        return bundle;
    }
}
