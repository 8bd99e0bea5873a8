/*
 * Sends a guild-info JSON document, taken from the Request's guildInfoJson string, as the body
 * data of an encrypted, compressed request, and reports only success or failure. parseResult
 * returns an empty Bundle when checkResult passes and otherwise throws DataException with the
 * state message and code.
 */
package cn.brivovia.modules.guild.model.guildinfo;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONObject;

public final class GuildInfoJsonRequest extends BaseOperation {
    @Override
    protected final Bundle parseResult(Result result) throws cn.brivovia.library.network.datadroid.exception.DataException {
        Bundle bundle = new Bundle();
        // No response data is read, so callers get an empty Bundle on success.
        if (result.checkResult()) {
            return bundle;
        }
        throw new cn.brivovia.library.network.datadroid.exception.DataException(result.getStateMsg(), result.getStateCode());
    }

    @Override
    public final Bundle execute(Context context, Request request) throws cn.brivovia.library.network.datadroid.exception.DataException,
            cn.brivovia.library.network.datadroid.exception.WrappedException {
        String url = ApiUrlBuilder.buildUrl(2, request.getRequestPath());
        RequestBuilder requestBuilder = new RequestBuilder(context, url, request);
        requestBuilder.setEncrypt(true);
        requestBuilder.setCompress(true);
        Body body = ApiUrlBuilder.createBody(context);
        try {
            // If the string does not parse as JSON, the exception is logged to StatLog and the
            // body goes out without the caller's data being set.
            body.setData(new JSONObject(request.getString("guildInfoJson")));
        } catch (Exception e) {
            StatLog.error(e);
        }
        requestBuilder.setBody(body.toString());
        return handleResponse(request, requestBuilder.execute().content);
    }
}
