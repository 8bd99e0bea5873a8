/*
 * Records, for one game, when an uninstall reminder was last shown and how many times it has been
 * shown. It serializes to an org.json object whose keys match what UninstallTips.parse reads.
 */
package cn.brivovia.library.notify.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卸载提醒
 */
public final class UninstallTip {
    public int gameId;
    public long showTime;
    public int showTimes;

    /**
     * A JSONException from put is ignored, and the object is returned with whatever was filled in.
     */
    public final JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("gameId", this.gameId);
            json.put("showTime", this.showTime);
            json.put("showTimes", this.showTimes);
        } catch (JSONException ignore) {
        }
        return json;
    }
}
