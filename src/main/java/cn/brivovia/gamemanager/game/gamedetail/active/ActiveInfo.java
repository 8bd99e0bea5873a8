/*
 * Serializable holder, which lets the loader carry it in a Bundle. parse rejects a null object or
 * an empty url and copies both fields with optString, so a missing floatIconUrl becomes an empty
 * string rather than null.
 */
package cn.brivovia.gamemanager.game.gamedetail.active;

import org.json.JSONObject;

import java.io.Serializable;

/** A game's running event: the float icon the detail page shows and the page it opens. */
public class ActiveInfo implements Serializable {
    public String floatIconUrl;
    public String url;

    /** Null when the game has no event (no reply or no event page). */
    public static ActiveInfo parse(JSONObject json) {
        if (json == null || json.optString("url").length() == 0) {
            return null;
        }
        ActiveInfo info = new ActiveInfo();
        info.floatIconUrl = json.optString("floatIconUrl");
        info.url = json.optString("url");
        return info;
    }
}
