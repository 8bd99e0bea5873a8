/*
 * Turns a posting-check request into a JSON body, sends it through BaseOperation.sendRequest and
 * converts the reply into a Bundle. execute copies five integer parameters from the Request.
 * parseResult wraps every failure, whether a bad state code or data that cannot be parsed, in a
 * WrappedException, so callers deal with a single exception type.
 */
package cn.brivovia.modules.forum.model.task;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONObject;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.operation.BaseOperation;
import cn.brivovia.modules.forum.model.pojo.CheckPostResult;

/**
 * Serves the posting check (request type 12008): sends the request's fid, gameId, type, tid and
 * allowSms and gives the answer as the CheckPostResult "result".
 */
public final class CheckPostOperation extends BaseOperation {
    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        JSONObject data = new JSONObject();
        try {
            // JSONObject.put declares JSONException, so the block catches it and rethrows it
            // wrapped instead of letting a checked exception escape.
            data.put("fid", request.getInt("fid"));
            data.put("gameId", request.getInt("gameId"));
            data.put("type", request.getInt("type"));
            data.put("tid", request.getInt("tid"));
            data.put("allowSms", request.getInt("allowSms"));
        } catch (Exception e) {
            throw new WrappedException(e);
        }
        // The 1 goes to sendRequest as given. ThreadListRequest and PublishThreadRequest pass the
        // same value, while GameInfoRequest passes 0.
        return sendRequest(context, request, 1, data);
    }

    @Override
    protected final Bundle parseResult(Result result) throws WrappedException {
        if (!result.checkResult()) {
            throw new WrappedException("checkPost failed: " + result.getStateCode());
        }
        Bundle bundle = new Bundle();
        try {
            // The data is turned into text and parsed again, so the call works whether getData
            // returns a JSONObject or its string form.
            bundle.putParcelable("result", CheckPostResult.parse(new JSONObject(result.getData().toString())));
        } catch (Exception e) {
            throw new WrappedException(e);
        }
        return bundle;
    }
}
