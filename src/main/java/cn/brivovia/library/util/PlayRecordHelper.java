/*
 * Loads the stored play records as a JSON object and judges whether an install time falls inside
 * the recent-install window; both are stateless static reads.
 */
package cn.brivovia.library.util;

import android.content.Context;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

import org.json.JSONObject;

/**
 * Records of the games played: a JSON object keyed by package name, each entry holding
 * "lastPlayTime". Kept in the "play_record" preferences.
 */
public final class PlayRecordHelper {

    /** An install this recent (3 days) counts as new. */
    private static final long RECENT_INSTALL_MS = 3L * 24 * 60 * 60 * 1000;

    private PlayRecordHelper() {
    }

    public static JSONObject getPlayRecords() {
        // A missing entry gives "{}", so a first run parses to an empty object.
        String records = BrivoViaClientApplication.getInstance().getSharedPreferences("play_record", Context.MODE_PRIVATE)
                .getString("play_record", "{}");
        try {
            return new JSONObject(records);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static boolean isRecentInstall(long firstInstallTime) {
        // Example: an install 2 days ago is about 172,800,000 ms old, below 259,200,000, so it is
        // recent; an install time in the future also counts as recent.
        return System.currentTimeMillis() - firstInstallTime < RECENT_INSTALL_MS;
    }
}
