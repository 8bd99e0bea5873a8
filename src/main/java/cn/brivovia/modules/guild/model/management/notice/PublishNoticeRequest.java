/*
 * Publishes a guild notice. execute sends guildId and the notice content in a compressed,
 * encrypted body built through ApiUrlBuilder, and parseResult only checks the status.
 */
package cn.brivovia.modules.guild.model.management.notice;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布公会公告
 */
public final class PublishNoticeRequest extends BaseOperation {

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String path = ApiUrlBuilder.buildUrl(2, request.getRequestPath());
        RequestBuilder builder = new RequestBuilder(context, path, request);
        builder.setCompress(true);
        builder.setEncrypt(true);

        Body body = ApiUrlBuilder.createBody(context);
        JSONObject data = new JSONObject();
        // If either put throws a JSONException, it is ignored and setData is skipped, leaving the
        // body without its data object.
        try {
            data.put("guildId", request.getLong("guildId"));
            data.put("content", request.getString("content"));
            body.setData(data);
        } catch (JSONException e) {
        }
        builder.setBody(body.toString());

        return handleResponse(request, builder.execute().content);
    }

    @Override
    protected final Bundle parseResult(Result result) throws DataException {
        Bundle data = new Bundle();

        // A successful publish returns an empty Bundle, with no payload; a failure carries the
        // server's state message and code in the DataException.
        if (!result.checkResult()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        return data;
    }
}
