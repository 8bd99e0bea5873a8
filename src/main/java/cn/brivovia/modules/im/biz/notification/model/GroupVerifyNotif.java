/*
 * Group verification notification of type 4 that adds the sender's nickname and picture and the
 * group's id, type, picture and name. fillJson and parseJson use the same key names for all six,
 * so a stored entry read back restores them. sendTime and senderId are read again from their base
 * keys.
 */
package cn.brivovia.modules.im.biz.notification.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群验证推送 Notification
 */
public final class GroupVerifyNotif extends BaseNotif {
    public long groupId;
    public String groupName; // 群组名称
    public String groupPic; // 群组图片
    public int groupType;
    public String senderNickName;
    public String senderPic;

    @Override
    public final int getType() {
        return 4;
    }

    @Override
    public final String getTypeName() {
        return "TYPE_GROUP_VERIFICATION";
    }

    @Override // BaseNotif
    public final void parseJson(JSONObject jSON) {
        super.parseJson(jSON);
        setSendTime(jSON.optLong("sendTime"));
        setSenderId(jSON.optLong("senderId"));
        this.senderNickName = jSON.optString("senderNickName");
        this.senderPic = jSON.optString("senderPic");
        this.groupType = jSON.optInt("groupType");
        this.groupId = jSON.optLong("groupId");
        this.groupPic = jSON.optString("groupPic");
        this.groupName = jSON.optString("groupName");
    }

    @Override // BaseNotif
    protected final void fillJson(JSONObject saveJson) throws JSONException {
        super.fillJson(saveJson);
        saveJson.put("senderNickName", this.senderNickName);
        saveJson.put("senderPic", this.senderPic);
        saveJson.put("groupType", this.groupType);
        saveJson.put("groupId", this.groupId);
        saveJson.put("groupPic", this.groupPic);
        saveJson.put("groupName", this.groupName);
    }
}
