/*
 * Extends BaseGroupInfo with a member's group card name and a hidden-id flag, and builds instances
 * from org.json responses. parseCombineData first reads the group object through parseGroupInfo.
 * It then lets parseMemberInfo overwrite the viewer's own member settings on the result.
 * parseGroupInfoList applies parseGroupInfo to each entry of a "list" array. The two added fields
 * are kept out of fastjson, but they travel through Parcel after the base-class fields and take
 * part in equals, hashCode and clone alongside the base class.
 */
package cn.brivovia.modules.im.biz.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupInfo extends BaseGroupInfo {
    /**
     * 群成员名称
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false, deserialize = false)
    public String groupCardName;

    /**
     * Excluded from fastjson like groupCardName; parseGroupInfo sets it to true only when
     * "isHiddenGroupId" is a positive number.
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false, deserialize = false)
    public boolean isHiddenGroupId;

    /**
     * Reads data.im_group_info_callback.state and pairs its code with its msg. A state of
     * {"code":2000,"msg":"ok"} gives (2000, "ok"), and a missing code or msg comes back as 0 or an
     * empty string.
     */
    public static Pair<Integer, String> parseGroupInfoState(JSONObject jsonObject) {

        JSONObject imGroupInfoCallback = jsonObject.optJSONObject("data").optJSONObject("im_group_info_callback");
        int code = imGroupInfoCallback.optJSONObject("state").optInt("code");
        String msg = imGroupInfoCallback.optJSONObject("state").optString("msg");
        return new Pair<>(code, msg);
    }

    /**
     * Either callback object may be absent. When the group data object is absent, parseGroupInfo
     * returns null and any member data is skipped.
     */
    public static GroupInfo parseCombineData(JSONObject jsonObject) {
        JSONObject group = jsonObject.optJSONObject("im_group_info_callback");
        GroupInfo groupInfo = parseGroupInfo(group != null ? group.optJSONObject("data") : null);
        JSONObject memberGroup = jsonObject.optJSONObject("im_member_info_callback");
        if (groupInfo != null && memberGroup != null) {
            parseMemberInfo(groupInfo, memberGroup.optJSONObject("data"));
        }
        return groupInfo;
    }

    /**
     * Runs after parseGroupInfo, so receiveType from "msgReceiveType" replaces the value read from
     * the group's "receiveType", and groupRole is taken from "roleType". A null data object leaves
     * the group values as they were.
     */
    private static void parseMemberInfo(GroupInfo groupInfo, JSONObject data) {
        if (null != data) {
            groupInfo.groupCardName = data.optString("groupNickName");
            groupInfo.receiveType = data.optInt("msgReceiveType");
            groupInfo.groupRole = data.optInt("roleType");
        }
    }

    /**
     * A missing or empty "list" yields an empty list, never null. An entry that is not a JSON
     * object gives null from optJSONObject, which parseGroupInfo turns into a null element of the
     * list.
     */
    public static ArrayList<GroupInfo> parseGroupInfoList(JSONObject jsonObject) {
        ArrayList<GroupInfo> groupInfoList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                groupInfoList.add(parseGroupInfo(jsonArray.optJSONObject(i)));
            }
        }
        return groupInfoList;
    }

    /**
     * Missing keys fall back to org.json defaults: 0, false or an empty string.
     */
    public static GroupInfo parseGroupInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.groupId = jsonObject.optLong("id");
        groupInfo.groupType = jsonObject.optInt("type");
        groupInfo.groupName = jsonObject.optString("name");
        groupInfo.groupLogoUrl = jsonObject.optString("avatar");
        groupInfo.totalMember = jsonObject.optInt("totalMember");
        groupInfo.announcement = jsonObject.optString("announcement");
        groupInfo.summary = jsonObject.optString("summary");
        groupInfo.joinPermission = jsonObject.optInt("joinPermission");
        // Only a positive number sets the flag: 1 gives true, while 0, -1 or a missing key give
        // false.
        groupInfo.isHiddenGroupId = jsonObject.optInt("isHiddenGroupId") > 0;
        groupInfo.gameId = jsonObject.optLong("gameId");
        groupInfo.gameName = jsonObject.optString("gameName");
        groupInfo.ownerId = jsonObject.optLong("ownerUcid");
        groupInfo.ownerName = jsonObject.optString("ownerName");
        groupInfo.memberLimit = jsonObject.optInt("memberLimit");
        groupInfo.adminLimit = jsonObject.optInt("adminLimit");
        groupInfo.createTime = jsonObject.optLong("createTime");
        groupInfo.receiveType = jsonObject.optInt("receiveType");
        groupInfo.gameLogoUrl = jsonObject.optString("gameLogoUrl");
        groupInfo.subType = jsonObject.optInt("subType");
        groupInfo.isVirtualOwner = jsonObject.optBoolean("isVirtualOwner");
        groupInfo.isDisplayedRoleInfo = jsonObject.optBoolean("isDisplayedRoleInfo");
        // tags is never left null by this method; a missing array becomes a zero-length array, and
        // each present entry is read with optString.
        JSONArray tagsJsonArray = jsonObject.optJSONArray("tags");
        if (null != tagsJsonArray) {
            groupInfo.tags = new String[tagsJsonArray.length()];
            for (int i = 0; i < tagsJsonArray.length(); i++) {
                groupInfo.tags[i] = tagsJsonArray.optString(i);
            }
        } else {
            groupInfo.tags = new String[0];
        }
        return groupInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupInfo groupInfo = (GroupInfo) o;

        // Checks the two fields this class adds before deferring to the base class's equals for
        // the rest.
        if (isHiddenGroupId != groupInfo.isHiddenGroupId) return false;
        if (groupCardName != null ? !groupCardName.equals(groupInfo.groupCardName) : groupInfo.groupCardName != null)
            return false;
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Sums the parts rather than chaining them: hidden true, a null card name and a base hash
        // of 5 give 31 + 0 + 5 = 36.
        int result = (isHiddenGroupId ? 1 : 0) * 31;
        result = result + (groupCardName != null ? groupCardName.hashCode() : 0);
        result = result + super.hashCode();
        return result;
    }


    @Override
    public GroupInfo clone() {
        // Copies the two fields of this class directly and passes the new object to mergeInto for
        // the inherited state.
        GroupInfo info = new GroupInfo();
        info.isHiddenGroupId = isHiddenGroupId;
        info.groupCardName = groupCardName;
        mergeInto(info);
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base-class fields come first, then the flag as one byte, then the card name; the
        // Parcel constructor must read them back in this same order.
        super.writeToParcel(dest, flags);
        dest.writeByte(isHiddenGroupId ? (byte) 1 : (byte) 0);
        dest.writeString(this.groupCardName);
    }

    public GroupInfo(Parcel in) {
        super(in);
        this.isHiddenGroupId = in.readByte() != 0;
        this.groupCardName = in.readString();
    }

    /**
     * Android finds a Parcelable's factory through this static CREATOR field.
     */
    public static final Parcelable.Creator<GroupInfo> CREATOR = new GroupInfoCreator();

    public GroupInfo() {
        super();
    }
}
