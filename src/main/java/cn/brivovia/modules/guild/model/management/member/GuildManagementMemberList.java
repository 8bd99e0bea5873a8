/*
 * Loads one page of a guild's management members and common members in a single batched call,
 * optionally together with the current user's role types. execute builds a JSON array of request
 * items, each tagged with a callback name. parseResult later looks up each item's reply by that
 * name inside the combined response data. typeId, commonUserSort and containsMyRoleTypes are
 * stored in fields during execute and copied into the result bundle, so parseResult depends on
 * execute having run first on the same instance.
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
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.guild.model.pojo.GuildMemberInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GuildManagementMemberList extends BaseOperation {

    /**
     * Whether the role-type item was added to the batch. It is echoed in the bundle even when
     * false.
     */
    private boolean containsMyRoleTypes;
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

        // Holds the request items in order: role types first, then the member list. Replies are
        // read back by callback name, not by position.
        JSONArray params = new JSONArray();
        try {
            long guildId = request.getLong("guildId");

            containsMyRoleTypes = request.getBoolean("containsMyRoleTypes");

            if (containsMyRoleTypes) {
                JSONObject myRoleData = new JSONObject();
                myRoleData.put("guildId", guildId);
                // The role lookup uses the signed-in account's ucid from AccountSession, not a
                // ucid from the request. It asks for page 1 with size 1.
                myRoleData.put("ucid", AccountSession.getInstance().getUcid());
                JSONObject myRoleJson = ApiUrlBuilder.buildRequestItem("call_back_my_role_types", "guild.member.listRoleTypes", myRoleData, ApiUrlBuilder.buildPage(1, 1, ""));
                params.put(myRoleJson);
            }

            JSONObject data = new JSONObject();
            data.put("guildId", guildId);

            typeId = request.getInt("typeId");
            data.put("typeId", typeId);

            commonUserSort = request.getString("commonUserSort");
            data.put("commonUserSort", commonUserSort);

            int page = request.getInt("page");
            int size = request.getInt("size");

            JSONObject dataJson = ApiUrlBuilder.buildRequestItem("call_back_member_list", "guild.member.list", data, ApiUrlBuilder.buildPage(page, size, ""));

            params.put(dataJson);

            body.setData(params);
        } catch (Exception e) {
            StatLog.log(e);
        }

        StatLog.log(body.toString());

        builder.setBody(body.toString());

        cn.brivovia.library.network.datadroid.network.http.Response response = builder.execute();
        StatLog.log(response.content);

        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result serverResult) throws cn.brivovia.library.network.datadroid.exception.DataException {
        Bundle bundle = new Bundle();

        // The outer state is checked first. Inside, the member-list reply is wrapped in its own
        // Result so that its own state can be checked.
        if (serverResult.checkResult()) {
            JSONObject jObj = (JSONObject) serverResult.getData();

            if (jObj != null) {
                bundle.putBoolean("containsMyRoleTypes", containsMyRoleTypes);
                parseMyRoleTypes(bundle, jObj);

                // A missing member-list entry leaves the lists out of the bundle without error. An
                // entry whose own state fails throws a DataException with that entry's message and
                // code.
                JSONObject memberData = jObj.optJSONObject("call_back_member_list");
                if (memberData != null) {
                    Result result = new Result(memberData.toString());

                    if (result.checkResult()) {
                        JSONObject resultData = (JSONObject) result.getData();
                        if (resultData != null) {
                            bundle.putParcelableArrayList("managementList",
                                    GuildMemberInfo.parse(resultData.optJSONArray("managementList")));
                            bundle.putParcelableArrayList("commonUserList",
                                    GuildMemberInfo.parse(resultData.optJSONArray("commonUserList")));

                            bundle.putInt("typeId", typeId);
                            bundle.putString("commonUserSort", commonUserSort);

                            bundle.putParcelable("page", PageInfo.parse(result.getPage()));
                        }
                    }

                    if (!result.checkResult()) {
                        throw new cn.brivovia.library.network.datadroid.exception.DataException(result.getStateMsg(), result.getStateCode());
                    }
                }
            }
        }

        // When the outer state fails, the success branch above was skipped, so this exception
        // replaces an empty bundle.
        if (!serverResult.checkResult()) {
            throw new cn.brivovia.library.network.datadroid.exception.DataException(serverResult.getStateMsg(), serverResult.getStateCode());
        }

        return bundle;
    }

    /**
     * Copies the ids in the list of the call_back_my_role_types reply into an int array under
     * myRoleTypes. A list of [1, 3] gives {1, 3}, a reply without a list gives an empty array, and
     * non-numeric entries become 0 through optInt. Nothing is put when the entry is absent, its
     * state fails or its data is null.
     */
    private static void parseMyRoleTypes(Bundle bundle, JSONObject jObj) {
        JSONObject myRoleTypeInfo = jObj.optJSONObject("call_back_my_role_types");
        if (myRoleTypeInfo != null) {
            Result result = new Result(myRoleTypeInfo.toString());

            if (result.checkResult()) {
                JSONObject roleTypeData = (JSONObject) result.getData();
                if (roleTypeData != null) {
                    JSONArray roleTypeArr = roleTypeData.optJSONArray("list");

                    int[] roleTypeInt = new int[roleTypeArr != null ? roleTypeArr.length() : 0];
                    for (int i = 0, iLen = roleTypeInt.length; i < iLen; ++i) {
                        roleTypeInt[i] = roleTypeArr.optInt(i);
                    }
                    bundle.putIntArray("myRoleTypes", roleTypeInt);
                }
            }
        }
    }

}
