/*
 * Sends a new theme's board, game, optional type, author, subject and message as one JSON body,
 * and reports success as an empty Bundle. All inputs are fixed in the constructor. configRequest
 * turns off memory and data caching and sets force-request. execute builds the body, and
 * parseResult turns a failed state into a WrappedException that carries the server's state
 * message.
 */
package cn.brivovia.modules.forum.request;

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
 * Publishes a new theme to a board ("/api/topic.basic.publish", the path whose not-logged-in
 * answer asks for login). A type id of 0 or below is left out.
 */
public final class PublishThreadRequest extends NetworkRequestTask {
    private final int fid;
    private final int gameId;
    private final int typeId;
    /**
     * authorId is a long here, while Theme stores its authorId as an int.
     */
    private final long authorId;
    private final String subject;
    private final String message;

    public PublishThreadRequest(int fid, int gameId, int typeId, long authorId, String subject, String message) {
        this.fid = fid;
        this.gameId = gameId;
        this.typeId = typeId;
        this.authorId = authorId;
        this.subject = subject;
        this.message = message;
    }

    @Override
    protected final void configRequest(Request request) {
        request.setRequestPath("/api/topic.basic.publish");
        request.setMemoryCacheEnabled(false);
        request.setDataCacheEnabled(false);
        request.setForceRequestEnabled(true);
    }

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException {
        JSONObject data = new JSONObject();
        try {
            data.put("fid", fid);
            data.put("gameId", gameId);
            // Example: a typeId of 0 or -1 sends no typeId key, while 5 sends "typeId":5.
            // ThreadListRequest applies the same rule to its type filter.
            if (typeId > 0) {
                data.put("typeId", typeId);
            }
            data.put("authorId", authorId);
            data.put("subject", subject);
            data.put("message", message);
        } catch (JSONException e) {
            throw new WrappedException(e);
        }
        return sendRequest(context, request, 1, data);
    }

    @Override
    protected final Bundle parseResult(Result ret) throws WrappedException {
        if (!ret.checkResult()) {
            // The exception's message is the server's state text rather than a code.
            throw new WrappedException(ret.getStateMsg());
        }
        // Success carries no data. Callers learn that the publish worked only because no exception
        // was thrown.
        return new Bundle();
    }
}
