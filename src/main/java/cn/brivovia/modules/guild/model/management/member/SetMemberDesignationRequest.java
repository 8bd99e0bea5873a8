/*
 * Sends guildId, ucid and designation for one guild member, then hands ucid and designation back
 * to the caller on success. execute copies ucid and designation into instance fields, builds a
 * compressed, encrypted body, and logs both the body and the raw response. parseResult reads those
 * same fields, so it depends on execute having run first on this instance.
 */
package cn.brivovia.modules.guild.model.management.member;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONObject;

/**
 * 设置成员邮戳
 */
public final class SetMemberDesignationRequest extends BaseOperation {

    /**
     * ucid
     **/
    private long ucid;

    /**
     * 邮戳
     */
    private String designation;

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String path = ApiUrlBuilder.buildUrl(2, request.getRequestPath());
        RequestBuilder builder = new RequestBuilder(context, path, request);
        builder.setCompress(true);
        builder.setEncrypt(true);

        Body body = ApiUrlBuilder.createBody(context);
        // If reading a value or building the JSON throws, the error is logged and setData is
        // skipped, so the body is still sent without its data object.
        try {
            JSONObject data = new JSONObject();
            data.put("guildId", request.getLong("guildId"));
            ucid = request.getLong("ucid");
            data.put("ucid", ucid);
            designation = request.getString("designation");
            data.put("designation", designation);
            body.setData(data);

        } catch (Exception e) {
            StatLog.error(e);
        }
        StatLog.debug(body.toString());
        builder.setBody(body.toString());

        final Response response = builder.execute();

        // 统计接口请求response
        StatLog.debug(response.content);

        // 做返回的数据封装
        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result result) throws DataException {
        Bundle data = new Bundle();

        // On success the Bundle carries the values captured in execute; for example, a request
        // with ucid 1001 and designation "Elder" yields 1001 and "Elder" back.
        if (result.checkResult()) {
            data.putLong("ucid", ucid);
            data.putString("designation", designation);
        }

        // Failure raises DataException with the server's state message and code, so callers get
        // either the filled Bundle or an exception.
        if (!result.checkResult()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        return data;
    }
}
