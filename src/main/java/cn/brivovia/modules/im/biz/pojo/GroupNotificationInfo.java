/*
 * Serializable record of a group notification, filled field by field from a JSON object and later
 * merged with newer copies through updateFrom. Missing JSON keys become 0 or empty strings through
 * the opt getters, while state is set to 1 on every parse. The id field is never read from JSON
 * nor copied by updateFrom, so it keeps whatever value was assigned directly.
 */
package cn.brivovia.modules.im.biz.pojo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 群通知
 */
public class GroupNotificationInfo implements Serializable {

    private static final long serialVersionUID = -6074191746063015726L;
    public int id;
    public long groupId;
    public String groupName;

    public long userId;
    public String userName;
    public int type;
    public String text;
    public String extraText;

    public long handlerId;
    public String handlerName;
    public int state;

    public String applyMsgId;

    public String notificationTime;
    public int subType;

    public String tips;
    public int groupType;
    public String title;//标题
    public String avatar;//图片地址
    public String summary;//简介

    public GroupNotificationInfo() {
        super();
    }

    public GroupNotificationInfo(JSONObject json) {
        groupId = json.optLong("groupId");
        groupName = json.optString("groupName");
        userId = json.optLong("userId");
        userName = json.optString("userName");
        type = json.optInt("type");
        subType = json.optInt("subType");
        title = json.optString("title");
        text = json.optString("text");
        extraText = json.optString("extraText");
        handlerId = json.optLong("handlerId");
        handlerName = json.optString("handlerName");
        notificationTime = json.optString("notificationTime");
        applyMsgId = json.optString("applyMsgId");
        groupType = json.optInt("groupType");
        tips = json.optString("tips");
        // subType 2 carries its image in "avatar", the others in "logoUrl"
        if (2 == subType) {
            avatar = json.optString("avatar");
        } else {
            avatar = json.optString("logoUrl");
        }

        summary = json.optString("summary");

        // Parsing ignores any state key in the JSON, so every notification built from JSON starts
        // in state 1.
        state = 1;
    }

    /**
     * Merges a newer copy into this one: group, user and handler fields are copied only when the
     * incoming id is positive, so an update carrying groupId 0 keeps the existing groupId,
     * groupName and groupType, while every other field except id is overwritten, even with empty
     * strings.
     */
    public final void updateFrom(GroupNotificationInfo info) {
        if (info.groupId > 0) {
            groupId = info.groupId;
            groupName = info.groupName;
            groupType = info.groupType;
        }
        if (info.userId > 0) {
            userId = info.userId;
            userName = info.userName;
        }
        type = info.type;
        subType = info.subType;
        title = info.title;
        avatar = info.avatar;
        text = info.text;
        extraText = info.extraText;
        if (info.handlerId > 0) {
            handlerId = info.handlerId;
            handlerName = info.handlerName;
        }
        state = info.state;
        notificationTime = info.notificationTime;
        applyMsgId = info.applyMsgId;
        tips = info.tips;
        summary = info.summary;
    }

}
