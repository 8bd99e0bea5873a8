/*
 * Searches a guild's members by keyword and returns one page of matches. execute sends guildId and
 * keyword as data, with page and size added through setPage, in a compressed, encrypted body.
 * parseResult turns the reply's list into GuildMemberInfo objects under memberList and adds a page
 * entry.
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
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.modules.guild.model.pojo.GuildMemberInfo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 搜索公会成员
 */
public final class SearchGuildMembers extends BaseOperation {

    @Override
    public final Bundle execute(Context context, Request request) throws cn.brivovia.library.network.datadroid.exception.DataException,
            cn.brivovia.library.network.datadroid.exception.WrappedException {
        String url = ApiUrlBuilder.buildUrl(2, request.getRequestPath());

        RequestBuilder builder = new RequestBuilder(context, url, request);
        builder.setCompress(true);
        builder.setEncrypt(true);

        Body body = ApiUrlBuilder.createBody(context);

        // Any exception while reading request values or building the body is logged. setData runs
        // before page and size are read, so a failure there still leaves the search data set.
        try {
            JSONObject data = new JSONObject();
            data.put("guildId", request.getLong("guildId"));
            data.put("keyword", request.getString("keyword"));

            body.setData(data);

            int page = request.getInt("page");
            int size = request.getInt("size");
            body.setPage(page, size, "");

        } catch (Exception e) {
            StatLog.log(e);
        }

        // The full body, and below it the raw response, are written to the stat log.
        StatLog.log(body.toString());

        builder.setBody(body.toString());

        cn.brivovia.library.network.datadroid.network.http.Response response = builder.execute();
        StatLog.log(response.content);

        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result serverResult) throws cn.brivovia.library.network.datadroid.exception.DataException {
        Bundle bundle = new Bundle();

        // A successful reply with null data returns an empty bundle. A failed reply skips this
        // branch and throws a DataException with the server's message and code.
        if (serverResult.checkResult()) {
            JSONObject data = (JSONObject) serverResult.getData();

            if (data != null) {

                ArrayList<GuildMemberInfo> memberInfos =
                        GuildMemberInfo.parse(data.optJSONArray("list"));

                bundle.putParcelableArrayList("memberList", memberInfos);

                bundle.putParcelable("page", PageInfo.parse(serverResult.getPage()));
            }
        }

        if (!serverResult.checkResult()) {
            throw new cn.brivovia.library.network.datadroid.exception.DataException(serverResult.getStateMsg(), serverResult.getStateCode());
        }

        return bundle;
    }


}
