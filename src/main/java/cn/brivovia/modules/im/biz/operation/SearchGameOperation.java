/*
 * Searches games by name, one page at a time, and returns the matching GuildGameInfo list with its
 * paging info. execute sends the name as data and passes the requested page and size through the
 * body's page settings. parseResult turns a successful reply into the Bundle and throws on a
 * failed one.
 */
package cn.brivovia.modules.im.biz.operation;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.RequestBuilder;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.operation.BaseOperation;
import com.alibaba.mbg.maga.android.core.network.net.model.Body;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.modules.guild.model.pojo.GuildGameInfo;

import org.json.JSONObject;

/**
 * 搜索游戏列表
 */
public final class SearchGameOperation extends BaseOperation {

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {

        String geturl = ApiUrlBuilder.buildUrl(3, request.getRequestPath());

        RequestBuilder client = new RequestBuilder(context, geturl, request);// 使用json请求
        client.setPostJson(true);
        client.setCompress(true);

        Body body = ApiUrlBuilder.createBody(context);
        JSONObject data = new JSONObject();

        try {
            data.put("name", request.getString("name"));
            body.setData(data);
            // Paging is set after data inside the same try, so a failure while building data also
            // skips setPage and is only logged.
            body.setPage(request.getInt("page"), request.getInt("size"), "");
        } catch (Exception e) {
            StatLog.error(e);
        }

        client.setBody(body.toString());

        Response response = client.execute();

        Bundle bundle = handleResponse(request, response.content);
        return bundle;
    }

    @Override
    protected Bundle parseResult(Result result) throws DataException {
        Bundle bundle = new Bundle();

        // A null Result skips both branches, so the method then returns an empty Bundle instead of
        // throwing.
        if (result != null && result.checkResult()) {
            JSONObject data = (JSONObject) result.getData();
            bundle.putLong("code", result.getStateCode());
            bundle.putString("msg", result.getStateMsg());
            if (data != null) {
                // Results go under searchGameList, not the gameList key used by the guild game
                // list, and are added with page only when data is non-null.
                bundle.putParcelableArrayList("searchGameList", GuildGameInfo.parse(data));
                bundle.putParcelable("page", PageInfo.parse(result.getPage()));
            }
        }

        if (result != null && !result.checkResult()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }

        return bundle;
    }

}
