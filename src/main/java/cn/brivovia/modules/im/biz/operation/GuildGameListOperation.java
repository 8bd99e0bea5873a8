/*
 * Fetches a page of games and parses the reply into a list of GuildGameInfo plus paging info. No
 * data object is set on the body, so the request carries only what createBody supplies.
 * parseResult builds the Bundle on success and throws a DataException on failure.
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
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.modules.guild.model.pojo.GuildGameInfo;

import org.json.JSONObject;

/**
 * 游戏列表
 */
public final class GuildGameListOperation extends BaseOperation {

    @Override
    public Bundle execute(Context context, Request request) throws DataException, WrappedException {
        String geturl = ApiUrlBuilder.buildUrl(3, request.getRequestPath());
        RequestBuilder client = new RequestBuilder(context, geturl, request);// 使用json请求
        client.setPostJson(true);
        client.setCompress(true);
        Body body = ApiUrlBuilder.createBody(context);
        client.setBody(body.toString());
        Response response = client.execute();
        Bundle bundle = handleResponse(request, response.content);
        return bundle;
    }

    @Override
    protected Bundle parseResult(Result result) throws DataException {
        Bundle bundle = new Bundle();

        // On success code and msg are always set; gameList and page are added only when the reply
        // carries a data object, so callers must allow for a Bundle with no list.
        if (result.checkResult()) {
            JSONObject data = (JSONObject) result.getData();
            bundle.putLong("code", result.getStateCode());
            bundle.putString("msg", result.getStateMsg());
            if (data != null) {
                // The page info comes from the Result's own page field, not from data, yet it is
                // parsed only when data is present.
                bundle.putParcelableArrayList("gameList", GuildGameInfo.parse(data));
                bundle.putParcelable("page", PageInfo.parse(result.getPage()));
            }
        }

        // A failed check throws with the server message and state code, discarding the partly
        // filled Bundle.
        if (!result.checkResult()) {
            throw new DataException(result.getStateMsg(), result.getStateCode());
        }
        return bundle;
    }

}
