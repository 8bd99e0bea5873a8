/*
 * Holds one push message, filled either from JSON by fromJson or column by column by
 * PushMsgDbHelper.parseCursor, and written back by insertPushMsg. The timing fields and the three
 * shown flags are what the helper's queries filter on.
 */
package cn.brivovia.modules.message;

import android.text.TextUtils;

import org.json.JSONObject;

public final class PushMsg {
    public String msgId;
    public String title;
    public String summary;
    public String targetLocation;
    public String imageUrl;
    public int msgType;
    public int showStyle;
    public int showPosition;
    public long startTime;
    public long endTime;
    public long showStartTime;
    public long showEndTime;
    public String exts;

    /**
     * The shown flags start at 0 and fromJson never sets them; the helper's queries pick only rows
     * whose relevant flag is still 0.
     */
    public int isShowed;
    public int isScreenShowed;
    public int isToolbarShowed;

    /**
     * Spare text columns: fromJson leaves them null, and the helper stores and reads them back
     * unchanged.
     */
    public String other1;
    public String other2;
    public String other3;
    public String other4;
    public String other5;

    public PushMsg() {
    }

    private PushMsg(String msgId, String title, String summary, String targetLocation, String imageUrl, int msgType, int showStyle,
                    int showPosition, long startTime, long endTime, long showStartTime, long showEndTime, String exts) {
        this.msgId = msgId;
        this.title = title;
        this.summary = summary;
        this.targetLocation = targetLocation;
        this.imageUrl = imageUrl;
        this.msgType = msgType;
        this.showStyle = showStyle;
        this.showPosition = showPosition;
        this.startTime = startTime;
        this.endTime = endTime;
        this.showStartTime = showStartTime;
        this.showEndTime = showEndTime;
        this.exts = exts;
    }

    public static PushMsg fromJson(String jsonStr) {
        PushMsg result = null;

        try {
            // Empty input returns null, and so does any parse failure, since result is only
            // assigned once every field has been read.
            if (TextUtils.isEmpty(jsonStr)) return null;

            JSONObject dataObj = new JSONObject(jsonStr);
            // Missing keys do not fail: optString gives an empty string, and optInt and optLong
            // give 0.
            String msgId = dataObj.optString("msgId");
            String title = dataObj.optString("title");
            String summary = dataObj.optString("summary");
            String targetLocation = dataObj.optString("targetLocation");
            String imageUrl = dataObj.optString("imageUrl");
            int msgType = dataObj.optInt("msgType");
            int showStyle = dataObj.optInt("showStyle");
            int showPosition = dataObj.optInt("showPosition");
            long startTime = dataObj.optLong("startTime");
            // Positive times are divided by 1000 to match the currentTimeMillis()/1000 values the
            // helper compares against, so 5000 becomes 5 and 999 becomes 0; zero or negative
            // values stay as they are.
            startTime = startTime > 0 ? startTime / 1000 : startTime;
            long endTime = dataObj.optLong("endTime");
            endTime = endTime > 0 ? endTime / 1000 : endTime;
            long showStartTime = dataObj.optLong("showStartTime");
            showStartTime = showStartTime > 0 ? showStartTime / 1000 : showStartTime;
            long showEndTime = dataObj.optLong("showEndTime");
            showEndTime = showEndTime > 0 ? showEndTime / 1000 : showEndTime;
            String exts = dataObj.optString("exts");

            result = new PushMsg(msgId, title, summary, targetLocation, imageUrl, msgType, showStyle, showPosition, startTime, endTime,
                    showStartTime, showEndTime, exts);
        } catch (Exception e) {
            // ignore.
        }

        return result;
    }
}
