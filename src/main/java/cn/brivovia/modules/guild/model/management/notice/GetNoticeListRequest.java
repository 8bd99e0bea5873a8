/*
 * Fetches a guild's notice list. execute posts a compressed, encrypted body that holds only
 * guildId, and parseResult turns the reply's "list" array into NoticeListInfo objects stored under
 * "dataList". A failed result raises DataException before any parsing.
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
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.guild.model.management.notice.pojo.NoticeListInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetNoticeListRequest extends BaseOperation {

    @Override
    public final Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String path = ApiUrlBuilder.buildUrl(2, request.getRequestPath());
        RequestBuilder builder = new RequestBuilder(context, path, request);
        builder.setCompress(true);
        builder.setEncrypt(true);

        Body body = ApiUrlBuilder.createBody(context);
        JSONObject data = new JSONObject();
        // A JSONException here is ignored; setData is then skipped and the body goes out without
        // its data object.
        try {
            data.put("guildId", request.getLong("guildId"));
            body.setData(data);
        } catch (JSONException localJSONException) {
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

        // The cast requires a successful reply's data to be a JSONObject; its "list" array is
        // fetched with SizeFormatter.optJSONArray and handed to NoticeListInfo.parse.
        JSONObject localResultObject = (JSONObject) result.getData();
        ArrayList<NoticeListInfo> list = NoticeListInfo.parse(SizeFormatter.optJSONArray(localResultObject, "list"));

        // NoticeListInfo.parse returns null for a null or empty array, so "dataList" is then
        // absent rather than empty; a reply holding two notice objects gives a two-element list.
        if (list != null) {
            data.putParcelableArrayList("dataList", list);
        }
        return data;
    }
}
