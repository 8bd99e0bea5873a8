/*
 * Launches H5 games and remembers each one played. launch records the game as a JSON string in the
 * "h5_games" preferences, keyed by game id, then opens H5GameWebViewFragment on the game's server
 * URL. getInstalledH5Games reads those entries back as InstalledGameInfo items flagged as H5
 * games.
 */
package cn.brivovia.gamemanager.game.h5game;

import android.content.Context;
import android.content.SharedPreferences;

import cn.brivovia.gamemanager.game.h5game.fragment.H5GameWebViewFragment;
import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.bundle.BundleBuilder;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Starts an H5 (install-free) game: its page opens at the game's server URL. */
public final class H5GameLauncher {

    private H5GameLauncher() {
    }

    public static void launch(InstalledGameInfo game, boolean fromShortcut) {
        // a played H5 game counts as installed from now on (My Games lists it)
        try {
            JSONObject json = new JSONObject().put("gameId", game.gameId).put("gameName", game.gameName)
                    .put("iconUrl", game.iconUrl).put("serverUrl", game.serverUrl).put("time", System.currentTimeMillis());
            // Keying by game id means a replayed game overwrites its entry and refreshes its time
            // instead of adding a duplicate; apply writes asynchronously.
            games().edit().putString(String.valueOf(game.gameId), json.toString()).apply();
        } catch (JSONException ignored) {
        }
        // The page opens even if saving the record above failed.
        EventCenter.getInstance().getEnvironment().startFragment(H5GameWebViewFragment.class.getName(),
                new BundleBuilder().putString("url", game.serverUrl).bundle);
    }

    /** The H5 games played so far (lastUpdateTime = when each was last started). */
    public static List<InstalledGameInfo> getInstalledH5Games() {
        List<InstalledGameInfo> result = new ArrayList<>();
        for (Object value : games().getAll().values()) {
            try {
                // Each stored value is a JSON string written by launch; an entry that fails to
                // parse is skipped.
                JSONObject json = new JSONObject((String) value);
                InstalledGameInfo game = new InstalledGameInfo();
                game.isH5Game = true;
                game.gameId = json.optInt("gameId");
                game.gameName = json.optString("gameName");
                game.iconUrl = json.optString("iconUrl");
                game.serverUrl = json.optString("serverUrl");
                // H5 games have no real package, so one is made from the id: game 42 becomes
                // "h5_42".
                game.packageName = "h5_" + game.gameId;
                game.lastUpdateTime = json.optLong("time");
                result.add(game);
            } catch (JSONException ignored) {
            }
        }
        return result;
    }

    /**
     * All launch records share this one private preferences file.
     */
    private static SharedPreferences games() {
        return BrivoViaClientApplication.getInstance().getSharedPreferences("h5_games", Context.MODE_PRIVATE);
    }
}
