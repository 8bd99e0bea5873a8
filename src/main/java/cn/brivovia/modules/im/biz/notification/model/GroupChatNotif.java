/*
 * Group chat notification of type 2 that reuses senderId as the group id. fillJson writes that id
 * under both "senderId" and "groupId", and parseJson reads it back from "groupId" along with the
 * group name, picture, summary, sender nickname and @ flag.
 */
package cn.brivovia.modules.im.biz.notification.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊 Notification
 */
public final class GroupChatNotif extends BaseNotif {
    public boolean isAt;
    public String groupName, groupPic; // 群信息
    public String sendSummary;
    public String senderNickName;

    public final long getGroupSenderId() {
        return this.senderId; // 在群聊 notification 里，senderId 字段存放的是 groupId
    }

    /**
     * Only the group id and send time are compared, so two notifs for the same group and time are
     * equal even when their text differs.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GroupChatNotif groupChatNotif = (GroupChatNotif) obj;
        if (this.senderId != groupChatNotif.senderId) {
            return false;
        }
        if (this.sendTime != groupChatNotif.sendTime) {
            return false;
        }
        return true;
    }

    /**
     * Each long is folded the way Long.hashCode does it and combined with 31. For sendTime 1 and
     * senderId 2 this gives 1*31+2 = 33. Equal objects share both fields, so they share the hash.
     */
    @Override
    public final int hashCode() {
        return (((int) (this.sendTime ^ (this.sendTime >>> 32))) * 31) + ((int) (this.senderId ^ (this.senderId >>> 32)));
    }

    @Override // BaseNotif
    public final int getType() {
        return 2;
    }

    @Override // BaseNotif
    public final String getTypeName() {
        return "TYPE_GROUP_CHAT";
    }

    @Override // BaseNotif
    public final void parseJson(JSONObject jSON) {
        super.parseJson(jSON);
        if (jSON != null) {
            setSendTime(jSON.optLong("sendTime"));
            setSenderId(jSON.optLong("groupId"));
            this.groupName = jSON.optString("groupName");
            this.groupPic = jSON.optString("groupPic");
            this.sendSummary = jSON.optString("sendSummary");
            this.senderNickName = jSON.optString("senderNickName");
            // fillJson stores the flag as 1 or 0; any other number reads as false.
            this.isAt = jSON.optInt("isAt") == 1;
        }
    }

    @Override // BaseNotif
    protected final void fillJson(JSONObject saveJson) throws JSONException {
        super.fillJson(saveJson);
        saveJson.put("groupId", this.senderId);
        saveJson.put("groupName", this.groupName);
        saveJson.put("groupPic", this.groupPic);
        saveJson.put("sendSummary", this.sendSummary);
        saveJson.put("senderNickName", this.senderNickName);
        saveJson.put("isAt", this.isAt ? 1 : 0);
    }
}
