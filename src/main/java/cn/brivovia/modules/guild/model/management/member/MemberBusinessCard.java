/*
 * Fetches a member's card in one batched call: the member's guild details and the groups that
 * member has joined. execute adds two request items tagged call_back_personal_info and
 * call_back_joined_list. parseResult unwraps each reply by its tag into a BusinessCardInfo, which
 * it puts under bundle_business_card_info. When the outer result fails, no exception is thrown;
 * instead the personal-info state code is checked to set a flag in the bundle.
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
import cn.brivovia.modules.guild.model.management.armygroup.pojo.GuildGroupInfo;
import cn.brivovia.modules.guild.model.management.member.pojo.BusinessCardInfo;
import cn.brivovia.modules.guild.model.pojo.GuildMemberInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公会成员名片
 *
 * 请求参数：guildId、ucid、type
 */
public final class MemberBusinessCard extends BaseOperation {

    @Override
    public final Bundle execute(Context context, Request request) throws cn.brivovia.library.network.datadroid.exception.DataException,
            cn.brivovia.library.network.datadroid.exception.WrappedException {
        String url = ApiUrlBuilder.buildUrl(2, request.getRequestPath());

        RequestBuilder builder = new RequestBuilder(context, url, request);
        builder.setCompress(true);
        builder.setEncrypt(true);

        Body body = ApiUrlBuilder.createBody(context);

        JSONArray params = new JSONArray();
		 // Both items take guildId and ucid from the request, and only the joined-list item also
		 // sends type. Neither item sends paging, so null is passed as the page.
		 try {
             {
                 JSONObject data = new JSONObject();
                 data.put("guildId", request.getLong("guildId"));
                 data.put("ucid", request.getLong("ucid"));

                 JSONObject dataJson = ApiUrlBuilder.buildRequestItem("call_back_personal_info", "guild.member.detail", data, null);
                 params.put(dataJson);
             }
             {
                 JSONObject data = new JSONObject();
                 data.put("guildId", request.getLong("guildId"));
                 data.put("ucid", request.getLong("ucid"));
                 data.put("type", request.getInt("type"));

                 JSONObject dataJson = ApiUrlBuilder.buildRequestItem("call_back_joined_list", "guild.group.member.joinedList", data, null);
                 params.put(dataJson);
             }

            body.setData(params);

        } catch (JSONException e) {
        }

        StatLog.log(body.toString());

        builder.setBody(body.toString());

        cn.brivovia.library.network.datadroid.network.http.Response response = builder.execute();
        StatLog.log(response.content);

        return handleResponse(request, response.content);
    }

    @Override
    protected final Bundle parseResult(Result serverResult) {
        Bundle bundle = new Bundle();

        // The data is read before the state check because the failure branch below also needs it.
        JSONObject jObj = (JSONObject) serverResult.getData();

        if (serverResult.checkResult()) {

            if (jObj != null) {
                // Each part is optional. A missing, failed or empty sub-reply leaves that card
                // field at its default rather than failing the whole call.
                BusinessCardInfo cardInfo = new BusinessCardInfo();

                GuildMemberInfo guildMemberInfo = null;

                JSONObject personalInfo = jObj.optJSONObject("call_back_personal_info");
                if (personalInfo != null) {
                    Result result = new Result(personalInfo.toString());
                    if (result.checkResult()) {
                        JSONObject data = (JSONObject) result.getData();
                        if (data != null) {
                            guildMemberInfo = GuildMemberInfo.toGuildMember(data);
                        }
                    }
                }
                if (guildMemberInfo != null) {
                    cardInfo.guildMemberInfo = guildMemberInfo;
                }

                ArrayList<GuildGroupInfo> joinedList = null;
                JSONObject joinedInfo = jObj.optJSONObject("call_back_joined_list");
                if (joinedInfo != null) {
                    Result result = new Result(joinedInfo.toString());
                    if (result.checkResult()) {
                        JSONObject data = (JSONObject) result.getData();
                        if (data != null) {
                            JSONArray joinedArray = data.optJSONArray("list");
                            joinedList = GuildGroupInfo.parseList(joinedArray);
                        }
                    }
                }
                if (joinedList != null) {
                    cardInfo.joinedList = joinedList;
                }

                bundle.putParcelable("bundle_business_card_info", cardInfo);
            }
        }

        else {
            // Follows jObj, then the personal-info entry, then its state object, any of which may
            // be absent. A missing link gives a code of 0.
            JSONObject personalInfo = jObj != null ? jObj.optJSONObject("call_back_personal_info") : null;
            JSONObject state = personalInfo != null ? personalInfo.optJSONObject("state") : null;
            int code = state != null ? state.optInt("code") : 0;

            // Only this one code sets bundle_member_is_not_in_guild. Any other failure returns an
            // empty bundle with no exception.
            if (code == 5002002) {
                bundle.putBoolean("bundle_member_is_not_in_guild", true);
            }
        }

        return bundle;
    }
}
