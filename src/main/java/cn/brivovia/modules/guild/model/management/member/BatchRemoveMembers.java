/*
 * Sends a guild id and a member id list to the request's path in one compressed, encrypted
 * request, and parses nothing from the reply. execute turns the ucidList string into a JSON array
 * through SizeFormatter, puts it next to guildId in the body, and hands the raw response to
 * handleResponse.
 */
package cn.brivovia.modules.guild.model.management.member;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.util.SizeFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BatchRemoveMembers extends BaseOperation {

    @Override
    public final Bundle execute(Context context, Request request) throws cn.brivovia.library.network.datadroid.exception.DataException,
            cn.brivovia.library.network.datadroid.exception.WrappedException {
        String url = ApiUrlBuilder.buildUrl(2, request.getRequestPath());

        RequestBuilder builder = new RequestBuilder(context, url, request);
        builder.setCompress(true);
        builder.setEncrypt(true);

        Body body = ApiUrlBuilder.createBody(context);

        JSONObject data = new JSONObject();
        SizeFormatter.put(data, "guildId", request.getString("guildId"));
        // The conversion sits outside the try, so the empty JSONException handler below covers
        // only the put and setData calls.
        JSONArray ucidArr = SizeFormatter.toJSONArray(request.getString("ucidList"));
        try {
            data.put("ucidList", ucidArr);
            body.setData(data);
        } catch (JSONException ignored) {
        }

        builder.setBody(body.toString());

        cn.brivovia.library.network.datadroid.network.http.Response response = builder.execute();

        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result serverResult) {
        // Always returns null, so no bundle data from the server reply comes back through this
        // method.
        return null;
    }
}
