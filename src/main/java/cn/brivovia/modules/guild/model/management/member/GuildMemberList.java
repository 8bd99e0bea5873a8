/*
 * Fetches one page of a guild's members and returns them with paging info. execute puts guildId
 * into the data as a string through SizeFormatter and adds page and size through setPage, in a
 * compressed, encrypted body. parseResult turns the reply's list array into GuildMemberInfo
 * objects.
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
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.guild.model.pojo.GuildMemberInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公会成员列表
 */
public final class GuildMemberList extends BaseOperation {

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

        int page = request.getInt("page");
        int size = request.getInt("size");
        // The try covers only setData and setPage, which can throw JSONException. That exception
        // is dropped without logging.
        try {
            body.setData(data);
            body.setPage(page, size, "");

        } catch (JSONException ignored) {
        }

        builder.setBody(body.toString());

        cn.brivovia.library.network.datadroid.network.http.Response response = builder.execute();

        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result serverResult) {
        Bundle bundle = new Bundle();

        // The server state is not checked here. The data is cast to JSONObject and parsed whatever
        // the outcome of the call.
        JSONObject data = (JSONObject) serverResult.getData();
        JSONArray jArr = SizeFormatter.getJSONArray(data, "list");
        ArrayList<GuildMemberInfo> memberList = GuildMemberInfo.parse(jArr);

        // The parsed members go under member_list, and the reply's page info goes under page.
        bundle.putParcelableArrayList("member_list", memberList);

        bundle.putParcelable("page", PageInfo.parse(serverResult.getPage()));

        return bundle;
    }
}
