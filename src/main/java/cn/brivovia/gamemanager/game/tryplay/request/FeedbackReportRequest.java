/*
 * Sends feedback text to the user.feedback.report path. The request is configured with both caches
 * off, execute builds a JSON body holding the text and a fixed scene id, and it passes that body
 * to sendRequest. parseResult turns the reply into a Bundle.
 */
package cn.brivovia.gamemanager.game.tryplay.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈上报.
 */

public final class FeedbackReportRequest extends NetworkRequestTask {

    /**
     * Set only by the constructor and read once by execute.
     */
    private String content;

    public FeedbackReportRequest(String content){
        this.content = content;
    }

    @Override
    protected final Bundle parseResult(Result r) {
        Bundle ret = new Bundle();
        // When the check fails, the Bundle stays empty, so a reader using
        // Bundle.getBoolean("result") gets the default false.
        if(r.checkResult()){
            ret.putBoolean("result", true);
        }
        return ret;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/user.feedback.report");
        // Both caches are switched off, so feedback is not served from or kept in either cache.
        request.setMemoryCacheEnabled(false);
        request.setDataCacheEnabled(false);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        JSONObject obj = new JSONObject();
        try {
            // If content is null, JSONObject.put removes the key, so the body then carries only
            // sceneId. The catch below is empty, so a put failure still sends whatever was added
            // before it.
            obj.put("content",content);
            // 场景ID
            obj.put("sceneId",1001);
        } catch (JSONException e) {
        }
        // The JSON body goes through the inherited sendRequest together with the request and the
        // literal 1, and the Bundle it returns is passed straight back.
        return sendRequest(context, request, 1, obj);
    }
}
