/*
 * Group invitation notification of type 6 that adds the group name, group picture and sender
 * nickname to the base fields. parseJson reads these, plus senderId and sendTime, from the same
 * keys that fillJson writes, so a stored entry restores all of them.
 */
package cn.brivovia.modules.im.biz.notification.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群邀请请求推送 Notification
 */
public final class GroupInviteNotif extends BaseNotif {
    public String groupName; // 群组名称
    public String groupPic; // 群组图片
    public String senderNickName;

    @Override
    public final int getType() {
        return 6;
    }

    @Override
    public final String getTypeName() {
        return "TYPE_GROUP_INVITE";
    }

    @Override // BaseNotif
    public final void parseJson(JSONObject jSON) {
        super.parseJson(jSON);
        // With a null object nothing is read; absent string keys become empty strings.
        if (jSON != null) {
            setSenderId(jSON.optLong("senderId"));
            setSendTime(jSON.optLong("sendTime"));
            this.groupName = jSON.optString("groupName");
            this.groupPic = jSON.optString("groupPic");
            this.senderNickName = jSON.optString("senderNickName");
        }
    }

    @Override
    protected final void fillJson(JSONObject saveJson) throws JSONException {
        super.fillJson(saveJson);
        saveJson.put("groupName", this.groupName);
        saveJson.put("groupPic", this.groupPic);
        saveJson.put("senderNickName", this.senderNickName);
    }
}
