/*
 * Fetches a list for a guild filtered by type. execute sends guildId and an integer type in a
 * compressed, encrypted body, and parseResult turns the reply's "list" array into
 * TrumpetSelectListInfo items under "dataList". A failure status raises DataException before any
 * parsing, so an error reply never produces a partial Bundle.
 */
package cn.brivovia.modules.guild.model.management.speaker;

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
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.guild.model.management.speaker.pojo.TrumpetSelectListInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取喇叭对应的筛选列表
 */
public final class GetTrumpetSelectListRequest extends BaseOperation {

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String path = ApiUrlBuilder.buildUrl(2, request.getRequestPath());
        RequestBuilder builder = new RequestBuilder(context, path, request);
        builder.setCompress(true);
        builder.setEncrypt(true);

        Body body = ApiUrlBuilder.createBody(context);
        JSONObject data = new JSONObject();
        // Both keys are put before setData; if either put throws, the JSONException is ignored and
        // the body is sent without its data object, even when guildId alone succeeded.
        try {
            data.put("guildId", request.getLong("guildId"));
            data.put("type", request.getInt("type"));
            body.setData(data);
        } catch (JSONException e) {
        }
        builder.setBody(body.toString());

        return handleResponse(request, builder.execute().content);
    }

    @Override
    protected final Bundle parseResult(Result result) throws DataException {
        Bundle data = new Bundle();

        if (!result.checkResult()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        // The reply data is cast to JSONObject, and its "list" array is read with
        // SizeFormatter.optJSONArray.
        JSONObject localResultObject = (JSONObject) result.getData();
        ArrayList<TrumpetSelectListInfo> list = TrumpetSelectListInfo.parse(SizeFormatter.optJSONArray(localResultObject, "list"));

        // A null from TrumpetSelectListInfo.parse leaves "dataList" out, so callers must treat a
        // missing key as no items.
        if (list != null) {
            data.putParcelableArrayList("dataList", list);
        }
        return data;
    }
}
