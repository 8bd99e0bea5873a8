/*
 * Edits a guild notice by passing guildId, noticeId and the new content to the inherited
 * sendRequest helper; the reply is handled by parseDefaultResult.
 */
package cn.brivovia.modules.guild.model.management.notice;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.operation.BaseOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改公会公告
 */
public final class UpdateNoticeRequest extends BaseOperation {

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, WrappedException {

        JSONObject body = new JSONObject();

        // Keys are put in the order guildId, noticeId, content; a JSONException part way through
        // is swallowed and the request is sent with the keys put so far, for example without
        // content if only that put failed.
        try {
            body.put("guildId", request.getLong("guildId"));
            body.put("noticeId", request.getLong("noticeId"));

            body.put("content", request.getString("content"));
        } catch (JSONException e) {
            // 参数异常
        }

        return sendRequest(context, request, 2, body);
    }

    @Override
    protected final Bundle parseResult(Result result) throws DataException {
        return parseDefaultResult(result);
    }
}
