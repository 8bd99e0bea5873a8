/*
 * Stores, for one game, the version code at which an upgrade reminder was last shown. It
 * serializes to an org.json object whose keys UpgradeTips.parse reads back.
 */
package cn.brivovia.library.notify.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpgradeTip {
    public int gameId;
    public int lastShowVerCode;

    public final JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("gameId", this.gameId);
            json.put("lastShowVerCode", this.lastShowVerCode);
        } catch (JSONException ignore) {
        }
        return json;
    }
}
