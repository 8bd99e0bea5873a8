/*
 * Changes a guild's join permission. execute sends the guildId and joinPermission from the Request
 * in an encrypted, compressed body, and the response only signals success or failure. parseResult
 * returns an empty Bundle on success and otherwise throws DataException with the state message and
 * code.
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

public final class UpdateGuildJoinPermissionRequest extends BaseOperation {
    @Override
    protected final Bundle parseResult(Result result) throws cn.brivovia.library.network.datadroid.exception.DataException {
        Bundle bundle = new Bundle();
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
            long guildId = request.getLong("guildId");
            // joinPermission is read as an int and widened to long, so the JSON field carries a
            // long value; an int 2 is sent as 2.
            long joinPermission = (long) request.getInt("joinPermission");
            JSONObject params = new JSONObject();
            params.put("guildId", guildId);
            params.put("joinPermission", joinPermission);
            body.setData(params);
        } catch (Exception e) {
            // A failure while reading or packing the values is logged to StatLog, and the request
            // still goes out with the body as createBody returned it.
            StatLog.error(e);
        }
        requestBuilder.setBody(body.toString());
        return handleResponse(request, requestBuilder.execute().content);
    }
}
