/*
 * Public account notification of type 7 that carries the sender name, picture and message summary.
 * Its type name comes from a public static field instead of a literal. Equality and hashing use
 * the send time and sender id, as in the chat notification types.
 */
package cn.brivovia.modules.im.biz.notification.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公众账号 Notification
 */
public final class PublicAccountNotif extends BaseNotif {
    /**
     * Mutable and static, so reassigning it changes getTypeName for every instance.
     */
    public static String typeName = "TYPE_PUBLIC_ACCOUNT";
    public String senderName;
    public String senderPic;
    public String sendSummary;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PublicAccountNotif publicAccountNotif = (PublicAccountNotif) obj;
        if (this.sendTime != publicAccountNotif.sendTime) {
            return false;
        }
        if (this.senderId != publicAccountNotif.senderId) {
            return false;
        }
        return true;
    }

    /**
     * For sendTime 0 and senderId 5 the hash is 0*31+5 = 5. Objects that are equal on these two
     * fields always hash alike.
     */
    @Override
    public final int hashCode() {
        return (((int) (this.sendTime ^ (this.sendTime >>> 32))) * 31) + ((int) (this.senderId ^ (this.senderId >>> 32)));
    }

    @Override // BaseNotif
    public final int getType() {
        return 7;
    }

    @Override // BaseNotif
    public final String getTypeName() {
        return typeName;
    }

    @Override // BaseNotif
    public final void parseJson(JSONObject jSON) {
        super.parseJson(jSON);
        if (jSON != null) {
            setSendTime(jSON.optLong("sendTime"));
            this.sendSummary = jSON.optString("sendSummary");
            // Assigns the field directly instead of calling setSenderId; the result is the same.
            this.senderId = jSON.optLong("senderId");
            this.senderName = jSON.optString("senderName");
            this.senderPic = jSON.optString("senderPic");
        }
    }

    @Override // BaseNotif
    protected final void fillJson(JSONObject saveJson) throws JSONException {
        super.fillJson(saveJson);
        saveJson.put("sendSummary", this.sendSummary);
        saveJson.put("senderId", this.senderId);
        saveJson.put("senderName", this.senderName);
        saveJson.put("senderPic", this.senderPic);
    }
}
