/*
 * Asks the server whether a user has a forum among their favourites. execute builds the JSON body
 * from the user id and forum id given to the constructor, and sends it to the path set in
 * configRequest. parseResult turns the reply into a boolean stored under the key bool.
 */
package cn.brivovia.modules.forum.model.task;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class IsFavForumTask extends NetworkRequestTask {
    private int userId;
    private int forumId;

    public IsFavForumTask(int i, int i2) {
        this.userId = i;
        this.forumId = i2;
    }

    @Override
    protected final Bundle parseResult(Result result) {
        Bundle bundle = new Bundle();
        if (result.checkResult()) {
            try {
                // Only a result field equal to 1 counts as true. If the result check fails or the
                // JSON cannot be parsed, the key is left out of the bundle entirely.
                bundle.putBoolean("bool", new JSONObject(result.getData().toString()).optInt("result", 0) == 1);
            } catch (JSONException e) {
                StatLog.error(e.toString());
            }
        }
        return bundle;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/forum.board.isFavForum");
        // Caching is off so that the answer reflects the current favourite state.
        request.setDataCacheEnabled(false);
        request.setMemoryCacheEnabled(false);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("ucid", this.userId);
            jSONObject.put("fid", this.forumId);
        } catch (JSONException e) {
            StatLog.error(e.toString());
        }
        return sendRequest(context, request, 1, jSONObject);
    }
}
