/*
 * Reads the share JSON from the "share_data" preferences and hands out its native-game and H5-game
 * sections.
 */
package cn.brivovia.share.core;

import android.content.Context;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

import org.json.JSONObject;

/**
 * The in-app share data of the games: a JSON object keyed "game" (native games) and "h5game" (H5
 * games), each mapping a game id to that game's share entries. Kept in the "share_data"
 * preferences.
 */
public final class ShareDataHelper {

    private ShareDataHelper() {
    }

    /** The stored share data; an empty object while the server has sent none. */
    public static String getShareData() {
        // When nothing is stored, the "{}" default parses to an empty object, so the section
        // lookups return null instead of failing.
        return BrivoViaClientApplication.getInstance().getSharedPreferences("share_data", Context.MODE_PRIVATE)
                .getString("share_data", "{}");
    }

    public static JSONObject getGameShareJson() {
        return section("game");
    }

    public static JSONObject getH5GameShareJson() {
        return section("h5game");
    }

    /**
     * The stored string is parsed again on every call. A missing key gives null from
     * optJSONObject, and text that does not parse is also turned into null, so callers get null in
     * both cases.
     */
    private static JSONObject section(String key) {
        try {
            return new JSONObject(getShareData()).optJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }
}
