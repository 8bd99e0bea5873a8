/*
 * One-to-one chat notification of type 1 that adds the sender's nickname, picture and message
 * summary. parseJson reads the same keys that fillJson writes. Two instances are equal when their
 * send time and sender id match, so such instances collapse to one entry in a hash set or map.
 */
package cn.brivovia.modules.im.biz.notification.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单聊 Notification
 */
public final class SingleChatNotif extends BaseNotif {
    public String senderNickName;
    public String senderPic;
    public String sendSummary;

    /**
     * Only sendTime and senderId are compared; the summary, nickname and picture are ignored.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SingleChatNotif singleChatNotif = (SingleChatNotif) obj;
        if (this.sendTime != singleChatNotif.sendTime) {
            return false;
        }
        if (this.senderId != singleChatNotif.senderId) {
            return false;
        }
        return true;
    }

    /**
     * The hash is 31 times the folded sendTime plus the folded senderId; for example, sendTime 3
     * and senderId 4 give 97.
     */
    @Override
    public final int hashCode() {
        return (((int) (this.sendTime ^ (this.sendTime >>> 32))) * 31) + ((int) (this.senderId ^ (this.senderId >>> 32)));
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final String getTypeName() {
        return "TYPE_SINGLE_CHAT";
    }

    @Override
    public final void parseJson(JSONObject jSON) {
        super.parseJson(jSON);
        // A null object keeps the current values; absent string keys read as empty strings.
        if (jSON != null) {
            setSendTime(jSON.optLong("sendTime"));
            this.sendSummary = jSON.optString("sendSummary");
            setSenderId(jSON.optLong("senderId"));
            this.senderNickName = jSON.optString("senderNickName");
            this.senderPic = jSON.optString("senderPic");
        }
    }

    @Override
    protected final void fillJson(JSONObject saveJson) throws JSONException {
        super.fillJson(saveJson);
        saveJson.put("sendSummary", this.sendSummary);
        saveJson.put("senderId", this.senderId);
        saveJson.put("senderNickName", this.senderNickName);
        saveJson.put("senderPic", this.senderPic);
    }
}
