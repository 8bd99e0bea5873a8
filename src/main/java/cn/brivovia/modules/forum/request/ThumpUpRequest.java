/*
 * Sends a like or unlike for a forum topic or post on behalf of a user, with caches off and a
 * forced network request. execute builds the data from the constructor values, leaving out the
 * topic and post ids when they are not positive. parseResult stores the server's integer "result"
 * under "result", with 0 when the field is missing. A failed result throws a WrappedException,
 * while a parse error only logs and returns a Bundle without "result".
 */
package cn.brivovia.modules.forum.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThumpUpRequest extends NetworkRequestTask {

    private long userId;
    private int type;
    private int cancel;
    private int topicId;
    private int postId;

    public ThumpUpRequest(long userId, int type, int cancel, int topicId, int postId) {
        super();
        this.userId = userId;
        this.type = type;
        this.cancel = cancel;
        this.topicId = topicId;
        this.postId = postId;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/forum.client.thumpUp");
        request.setMemoryCacheEnabled(false);
        request.setDataCacheEnabled(false);
        request.setForceRequestEnabled(true);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws cn.brivovia.library.network.datadroid.exception.DataException,
            cn.brivovia.library.network.datadroid.exception.DataError, cn.brivovia.library.network.datadroid.exception.WrappedException {
        JSONObject data = new JSONObject();
        try {
            data.put("ucid", userId);
            data.put("type", type);
            data.put("cancel", cancel);
            // Passing 0 or less for topicId leaves "tid" out of the request entirely.
            if (topicId > 0) {
                data.put("tid", topicId);
            }
            // Likewise, a postId of 0 or less omits "pid", so a caller can target a topic alone.
            if (postId > 0) {
                data.put("pid", postId);
            }
        } catch (JSONException e) {
            StatLog.error(e);
        }
        return sendRequest(context, request, 1, data);
    }

    @Override
    protected final Bundle parseResult(Result ret) throws cn.brivovia.library.network.datadroid.exception.WrappedException {
        Bundle bundle = new Bundle();
        if (ret.checkResult()) {
            try {
                JSONObject dataJson = new JSONObject(ret.getData().toString());
                // A reply without "result" yields 0, the same value stored when the server sends
                // 0.
                bundle.putInt("result", dataJson.optInt("result", 0));
            } catch (Exception e) {
                StatLog.warn(e);
            }
        } else {
            throw new cn.brivovia.library.network.datadroid.exception.WrappedException();
        }
        return bundle;
    }
}
