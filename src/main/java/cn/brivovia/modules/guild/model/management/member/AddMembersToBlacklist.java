/*
 * Sends the guild id, a member id list and the isAddToBlacklist value to the request's path in one
 * compressed, encrypted request. On success it hands the submitted list back. execute builds the
 * body and passes the raw response to handleResponse. parseResult reads the ucidList field that
 * execute stored, so that field only has a value after execute has run on the same instance.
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
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.SizeFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddMembersToBlacklist extends BaseOperation {

    /**
     * Raw JSON text of the member list taken from the request. execute sets it, and parseResult
     * echoes it back under the key ucidArr.
     */
    private String ucidList;

    @Override
    public final Bundle execute(Context context, Request request) throws cn.brivovia.library.network.datadroid.exception.DataException,
            cn.brivovia.library.network.datadroid.exception.WrappedException {
        String url = ApiUrlBuilder.buildUrl(2, request.getRequestPath());

        RequestBuilder builder = new RequestBuilder(context, url, request);
        builder.setCompress(true);
        builder.setEncrypt(true);

        Body body = ApiUrlBuilder.createBody(context);

        try {
            JSONObject data = new JSONObject();
            SizeFormatter.put(data, "guildId", request.getString("guildId"));

            // The string must be JSON array text such as ["101","102"]. If it is not, the
            // JSONArray constructor throws, the exception is logged and setData below is skipped,
            // so the body goes out without this data.
            ucidList = request.getString("ucidList");
            JSONArray ucidArr = new JSONArray(ucidList);
            data.put("ucidList", ucidArr);
            SizeFormatter.put(data, "isAddToBlacklist", request.getInt("isAddToBlacklist"));

            body.setData(data);
        } catch (JSONException e) {
            StatLog.log(e);
        }

        builder.setBody(body.toString());

        cn.brivovia.library.network.datadroid.network.http.Response response = builder.execute();

        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result serverResult) throws cn.brivovia.library.network.datadroid.exception.DataException {
        Bundle bundle = new Bundle();

        // On success the bundle carries the original ucidList string, not a parsed array. On
        // failure a DataException with the server's message and code is thrown instead.
        if (serverResult.checkResult()) {
            bundle.putString("ucidArr", ucidList);
        }

        if (!serverResult.checkResult()) {
            throw new cn.brivovia.library.network.datadroid.exception.DataException(serverResult.getStateMsg(), serverResult.getStateCode());
        }

        return bundle;
    }
}
