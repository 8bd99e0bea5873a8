/*
 * Looks up a guild by the integer ucId taken from the Request. execute sends ucId as the only
 * field of an encrypted, compressed request body. parseResult turns a successful Result with a
 * JSON data object into a Bundle holding a GuildInfo under the key guildInfo. A failed Result
 * throws DataException with the server's state message and code.
 */
package cn.brivovia.modules.guild.model.guildinfo;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.guild.biz.myguild.guildinfo.model.GuildInfo;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONObject;

public final class UcIdGuildInfoRequest extends BaseOperation {
    @Override
    protected final Bundle parseResult(Result result) throws cn.brivovia.library.network.datadroid.exception.DataException {
        JSONObject data;
        Bundle bundle = new Bundle();
        // Success with null data still returns an empty Bundle with no guildInfo entry.
        if (result.checkResult() && (data = (JSONObject) result.getData()) != null) {
            bundle.putParcelable("guildInfo", GuildInfo.parse(data));
        }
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
            JSONObject params = new JSONObject();
            params.put("ucId", request.getInt("ucId"));
            body.setData(params);
        } catch (Exception e) {
            // Any exception while building the parameters is logged to StatLog, and the request is
            // still sent with the body as createBody returned it.
            StatLog.error(e);
        }
        requestBuilder.setBody(body.toString());
        return handleResponse(request, requestBuilder.execute().content);
    }
}
