/*
 * Base for the push notification models. It holds the shared sender, time, count, source and
 * message-id fields and their JSON form. toJson calls fillJson, where each subclass adds its keys
 * after super's. parseJson does nothing here; subclasses override it to read their own keys.
 */
package cn.brivovia.modules.im.biz.notification.model;

import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息推送 Notification 基类
 */
public abstract class BaseNotif {
    public int count, from;

    protected String ndId; // 消息唯一标识

    protected long sendTime; // 发送时间戳
    protected long senderId; // 发送者 Id

    /**
     * The source defaults to 1 until something sets it, for example the stored "from" key on
     * reload.
     */
    public BaseNotif() {
        this.from = 1;
    }

    public final void setNdId(String ndId2) {
        this.ndId = ndId2;
    }

    public final String getNdId() {
        return this.ndId;
    }

    public final void setSendTime(long j) {
        this.sendTime = j;
    }

    public final long getSendTime() {
        return this.sendTime;
    }

    public final void setSenderId(long j) {
        this.senderId = j;
    }

    public final long getSenderId() {
        return this.senderId;
    }

    public abstract int getType();

    public abstract String getTypeName();

    public void parseJson(JSONObject jSON) {
    }

    /**
     * If fillJson throws a JSONException, the error is logged and the object built so far is
     * returned, so callers always get a non-null JSONObject.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            fillJson(json);
        } catch (JSONException e) {
            StatLog.error(e);
        }
        return json;
    }

    protected void fillJson(JSONObject saveJson) throws JSONException {
        saveJson.put("sendTime", this.sendTime);
        saveJson.put("senderId", this.senderId);
        saveJson.put("count", this.count);
        saveJson.put("type", getType());
        saveJson.put("from", this.from);
        if (this.ndId != null) {
            saveJson.put("ndId", this.ndId);
        }
    }
}
