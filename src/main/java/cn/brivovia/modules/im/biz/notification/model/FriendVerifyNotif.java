/*
 * Friend verification notification of type 3 that adds the sender's picture and nickname.
 * parseJson reads the keys that fillJson writes, so a toJson result read back restores these
 * fields.
 */
package cn.brivovia.modules.im.biz.notification.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友验证推送 Notification
 */
public final class FriendVerifyNotif extends BaseNotif {
    public String senderNickName;
    public String senderPic;

    @Override
    public final int getType() {
        return 3;
    }

    @Override
    public final String getTypeName() {
        return "TYPE_FRIEND_VERIFICATION";
    }

    @Override
    public final void parseJson(JSONObject jSON) {
        super.parseJson(jSON);
        // A null object leaves every field unchanged; missing string keys become empty strings
        // through optString.
        if (jSON != null) {
            setSenderId(jSON.optLong("senderId"));
            setSendTime(jSON.optLong("sendTime"));
            this.senderPic = jSON.optString("senderPic");
            this.senderNickName = jSON.optString("senderNickName");
        }
    }

    @Override
    protected final void fillJson(JSONObject saveJson) throws JSONException {
        super.fillJson(saveJson);
        saveJson.put("senderPic", this.senderPic);
        saveJson.put("senderNickName", this.senderNickName);
    }
}
