/*
 * Sends a trumpet message: execute posts guildId, content and a list of target ids in a
 * compressed, encrypted body. parseResult ignores the Result it is given and returns null, so it
 * yields no Bundle and raises no DataException itself.
 */
package cn.brivovia.modules.guild.model.management.speaker;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送喇叭
 */
public final class SendTrumpetRequest extends BaseOperation {

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String path = ApiUrlBuilder.buildUrl(2, request.getRequestPath());
        RequestBuilder builder = new RequestBuilder(context, path, request);
        builder.setCompress(true);
        builder.setEncrypt(true);

        Body body = ApiUrlBuilder.createBody(context);
        JSONObject data = new JSONObject();
        try {
            data.put("guildId", request.getLong("guildId"));
            data.put("content", request.getString("content"));
            // targetIds arrives as JSON array text, for example "[101,102]", and is parsed into a
            // JSONArray. Text that is not a JSON array throws JSONException, which is caught
            // below; setData is then skipped and the body goes out without its data object.
            data.put("targetIds", new JSONArray(request.getString("targetIds")));
            body.setData(data);
        } catch (JSONException e) {
        }
        builder.setBody(body.toString());

        return handleResponse(request, builder.execute().content);
    }

    @Override
    protected final Bundle parseResult(Result result) {
        return null;
    }
}
