/*
 * Fetches one page of a guild's management members and common members for a given typeId and
 * commonUserSort. execute sends guildId, typeId and commonUserSort as data, and adds page and size
 * through setPage. parseResult splits the reply into two GuildMemberInfo lists. typeId and
 * commonUserSort are stored as fields in execute so that parseResult can echo them next to the
 * lists.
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
import cn.brivovia.modules.guild.model.pojo.GuildMemberInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按分组类型获取公会管理人员与普通成员列表
 *
 * 请求参数：guildId、typeId、commonUserSort、page、size
 */
public final class MemberListByType extends BaseOperation {

    /**
     * Request values echoed into the result bundle. Only execute sets them, so they are valid in
     * parseResult only after execute has run on this instance.
     */
    private int typeId;
    private String commonUserSort;

    @Override
    public final Bundle execute(Context context, Request request) throws cn.brivovia.library.network.datadroid.exception.DataException,
            cn.brivovia.library.network.datadroid.exception.WrappedException {
        String url = ApiUrlBuilder.buildUrl(2, request.getRequestPath());

        RequestBuilder builder = new RequestBuilder(context, url, request);
        builder.setCompress(true);
        builder.setEncrypt(true);

        Body body = ApiUrlBuilder.createBody(context);

        JSONObject data = new JSONObject();

        try {
            data.put("guildId",
                    request.getLong("guildId"));

            typeId = request.getInt("typeId");
            data.put("typeId", typeId);

            commonUserSort = request.getString("commonUserSort");
            data.put("commonUserSort", commonUserSort);

            int page = request.getInt("page");
            int size = request.getInt("size");

            body.setData(data);
            body.setPage(page, size, "");

            // The body is set inside the try. A JSONException raised before this point leaves the
            // builder without the body built here, and the exception is dropped.
            builder.setBody(body.toString());

        } catch (JSONException ignored) {
        }

        cn.brivovia.library.network.datadroid.network.http.Response response = builder.execute();

        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result serverResult) throws cn.brivovia.library.network.datadroid.exception.DataException {
        // The state is checked before anything is parsed, so no bundle is built when the server
        // reports failure.
        if (!serverResult.checkResult()) {
            throw new cn.brivovia.library.network.datadroid.exception.DataException(serverResult.getStateMsg(), serverResult.getStateCode());
        }

        Bundle bundle = new Bundle();

        JSONObject data = (JSONObject) serverResult.getData();

        // When the data is null, the bundle comes back empty, without the lists, the echoed values
        // or the page.
        if (data != null) {
            bundle.putParcelableArrayList("managementList",
                    GuildMemberInfo.parse(data.optJSONArray("managementList")));
            bundle.putParcelableArrayList("commonUserList",
                    GuildMemberInfo.parse(data.optJSONArray("commonUserList")));

            bundle.putInt("typeId", typeId);
            bundle.putString("commonUserSort", commonUserSort);

            bundle.putParcelable("page", PageInfo.parse(serverResult.getPage()));
        }

        return bundle;
    }


}
