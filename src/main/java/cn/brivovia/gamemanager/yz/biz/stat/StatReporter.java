/*
 * Turns a template's call into one stat line for StatManager. Arguments passed by the caller take
 * priority over the page's own fields.
 */
package cn.brivovia.gamemanager.yz.biz.stat;

import org.json.JSONObject;

/**
 * Turns a page's call into a stat line "action`from`gameId`a1`a2`a3": the action named by the
 * client (or the page's own "action"), the page it came from, the game of its gameInfo or
 * giftInfo, and the labels a1-a3 the client passes (or else the page's own).
 */
public class StatReporter {

    public static void report(JSONObject json, String action, String a1, String a2, String a3) {
        if (json == null) {
            return;
        }
        // A null action falls back to the page's "action"; with neither, nothing is recorded.
        String name = action != null ? action : json.optString("action", null);
        if (name == null) {
            return;
        }
        // Missing fields become empty text. For example, action null and a1 "x" with the page
        // {"action":"open","from":"home","giftInfo":{"gameId":"7"}} give "open`home`7`x``", which
        // has no trailing backtick.
        StatManager.getInstance().addStat(name + "`" + json.optString("from") + "`" + gameId(json) + "`"
                + (a1 == null ? json.optString("a1") : a1) + "`" + (a2 == null ? json.optString("a2") : a2) + "`"
                + (a3 == null ? json.optString("a3") : a3));
    }

    /**
     * Takes gameInfo.key.gameId first, then giftInfo.gameId, then the page's own gameId. A
     * giftInfo without a gameId yields empty text and does not fall through to the page's.
     */
    private static String gameId(JSONObject json) {
        JSONObject gameInfo = json.optJSONObject("gameInfo");
        if (gameInfo != null && gameInfo.optJSONObject("key") != null) {
            return gameInfo.optJSONObject("key").optString("gameId");
        }
        JSONObject giftInfo = json.optJSONObject("giftInfo");
        return giftInfo != null ? giftInfo.optString("gameId") : json.optString("gameId");
    }
}
