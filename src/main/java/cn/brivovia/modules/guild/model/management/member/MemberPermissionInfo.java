/*
 * Collects several results in one batched call: the current user's and another member's guild role
 * types, the current user's privileges, and both users' group member records. execute adds five
 * request items, each tagged with a callback name, and parseResult unwraps each reply by that name
 * into the bundle. The current user's ucid comes from AccountSession, while the other member's
 * ucid and the groupId come from the request. Missing or failed sub-replies are skipped or stored
 * as null, and a failed outer result throws a DataException.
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
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.guild.model.management.guildmanager.pojo.Privilege;
import cn.brivovia.modules.im.biz.pojo.GroupMemberInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我和对方的角色类型、我的权限以及双方的战队成员信息
 *
 * 请求参数：groupId、guildId、ucid
 */
public final class MemberPermissionInfo extends BaseOperation {

    @Override
    public final Bundle execute(Context context, Request request) throws cn.brivovia.library.network.datadroid.exception.DataException,
            cn.brivovia.library.network.datadroid.exception.WrappedException {
        String url = ApiUrlBuilder.buildUrl(2, request.getRequestPath());

        RequestBuilder builder = new RequestBuilder(context, url, request);
        builder.setCompress(true);
        builder.setEncrypt(true);

        Body body = ApiUrlBuilder.createBody(context);

        JSONArray params = new JSONArray();
		 try {
             // All three ids are read up front. Any failure reading them or building an item is
             // caught as Exception and logged. setData is the last step, so such a failure sends a
             // body without the batch.
             long guildId = request.getLong("guildId");
             long ucid = request.getLong("ucid");
             long groupId = request.getLong("groupId");

             {   // 我的角色类型
                 JSONObject myRoleData = new JSONObject();
                 myRoleData.put("guildId", guildId);
                 myRoleData.put("ucid", AccountSession.getInstance().getUcid());
                 JSONObject myRoleJson = ApiUrlBuilder.buildRequestItem("call_back_my_role_types", "guild.member.listRoleTypes", myRoleData, ApiUrlBuilder.buildPage(1, 1, ""));
                 params.put(myRoleJson);
             }

             {   // 他的角色类型
                 JSONObject otherRoleData = new JSONObject();
                 otherRoleData.put("guildId", guildId);
                 otherRoleData.put("ucid", ucid);
                 JSONObject dataJson = ApiUrlBuilder.buildRequestItem("call_back_other_role_types", "guild.member.listRoleTypes", otherRoleData, ApiUrlBuilder.buildPage(1, 1, ""));
                 params.put(dataJson);
             }

             {   // 我的权限
                 JSONObject data = new JSONObject();
                 data.put("guildId", guildId);

                 // Sends only guildId, with no ucid. The reply is stored as myPrivilege.
                 JSONObject dataJson = ApiUrlBuilder.buildRequestItem("call_back_my_privilege", "guild.member.listMyPrivilege", data, ApiUrlBuilder.buildPage(1, 1, ""));
                 params.put(dataJson);
             }

             {   // 战队我的成员信息
                 JSONObject groupMemberData1 = new JSONObject();
                 groupMemberData1.put("groupId", groupId);
                 groupMemberData1.put("guildId", guildId);
                 groupMemberData1.put("ucid", AccountSession.getInstance().getUcid());

                 JSONObject groupMemberJson1 = ApiUrlBuilder.buildRequestItem("call_back_group_member_info_me", "guild.group.member.get", groupMemberData1, null);
                 params.put(groupMemberJson1);
             }

             {   // 战队他的成员信息
                 JSONObject groupMemberData2 = new JSONObject();
                 groupMemberData2.put("groupId", groupId);
                 groupMemberData2.put("guildId", guildId);
                 groupMemberData2.put("ucid", ucid);

                 JSONObject groupMemberJson2 = ApiUrlBuilder.buildRequestItem("call_back_group_member_info_other", "guild.group.member.get", groupMemberData2, null);
                 params.put(groupMemberJson2);
             }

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

        if (serverResult.checkResult()) {
            JSONObject jObj = (JSONObject) serverResult.getData();

            if (jObj != null) {
                parseMyRoleTypes(bundle, jObj);

                // myPrivilege is set only when the privilege entry exists and its own state
                // succeeds.
                JSONObject myPrivilegeInfo = jObj.optJSONObject("call_back_my_privilege");
                if (myPrivilegeInfo != null) {
                    Result result = new Result(myPrivilegeInfo.toString());

                    if (result.checkResult()) {
                        JSONObject myPrivilegeData = (JSONObject) result.getData();
                        bundle.putParcelable("myPrivilege", Privilege.parse(myPrivilegeData));
                    }
                }

                parseOtherRoleTypes(bundle, jObj);

                // With outer success and non-null data, both keys are always put. Each holds null
                // when its entry is missing or has failed.
                bundle.putParcelable("bundle_member_info_me", parseGroupMember(jObj.optJSONObject("call_back_group_member_info_me")));
                bundle.putParcelable("bundle_member_info_other", parseGroupMember(jObj.optJSONObject("call_back_group_member_info_other")));

            }
        }

        // When the outer result fails, the success branch above was skipped, so this exception
        // replaces an empty bundle.
        if (!serverResult.checkResult()) {
            throw new cn.brivovia.library.network.datadroid.exception.DataException(serverResult.getStateMsg(), serverResult.getStateCode());
        }

        return bundle;
    }

    /**
     * Does the same conversion as parseMyRoleTypes, but for call_back_other_role_types, stored
     * under otherRoleTypes. A list of [2] gives {2}, a missing list gives an empty array, and
     * nothing is put when the entry is absent or has failed.
     */
    private static void parseOtherRoleTypes(Bundle bundle, JSONObject jObj) {
        JSONObject otherRoleTypeInfo = jObj.optJSONObject("call_back_other_role_types");
        if (otherRoleTypeInfo != null) {
            Result result = new Result(otherRoleTypeInfo.toString());

            if (result.checkResult()) {
                JSONObject roleTypeData = (JSONObject) result.getData();
                if (roleTypeData != null) {
                    JSONArray roleTypeArr = roleTypeData.optJSONArray("list");

                    int[] roleTypeInt = new int[roleTypeArr != null ? roleTypeArr.length() : 0];
                    for (int i = 0, iLen = roleTypeInt.length; i < iLen; ++i) {
                        roleTypeInt[i] = roleTypeArr.optInt(i);
                    }
                    bundle.putIntArray("otherRoleTypes", roleTypeInt);
                }
            }
        }
    }

    /**
     * Unwraps one group-member entry into its own Result. It returns null for a missing entry, a
     * failed state or null data, and otherwise returns the parsed GroupMemberInfo.
     */
    private static GroupMemberInfo parseGroupMember(JSONObject jObj) {
        if (jObj != null) {
            Result result = new Result(jObj.toString());
            if (result.checkResult()) {
                JSONObject data = (JSONObject) result.getData();
                if (data != null) {
                    return GroupMemberInfo.parseGroupMemberInfo(data);
                }
            }
        }
        return null;
    }

    /**
     * Reads call_back_my_role_types into an int array under myRoleTypes. optInt turns non-numeric
     * entries into 0, so a list of [1, "x"] gives {1, 0}. Nothing is put when the entry is
     * missing, has failed or has null data.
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
