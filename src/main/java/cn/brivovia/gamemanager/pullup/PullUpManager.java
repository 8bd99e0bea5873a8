/*
 * Turns a PullUpInfo into page navigation through one shared instance. handlePullUp logs the
 * request, copies the info's channel id into LaunchInfo's from field when it is non-empty, and
 * posts open to TaskExecutor, so navigation runs as a separate task rather than inside the caller.
 * open picks the route from the action code and passes its argument as a JSONObject. The static
 * helpers build the bracketed game key and store the browser's game id in preferences under
 * PREF_BROWSER_GAME_ID.
 */
package cn.brivovia.gamemanager.pullup;

import android.text.TextUtils;

import cn.brivovia.framework.adapter.LaunchInfo;
import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.task.TaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the page a pull-up asks for: a gift (action 4), a share (actions 5-7) or else a game's
 * detail page. The pages open on the main thread, whichever thread hands the pull-up on.
 */
public final class PullUpManager {
    static final String PREF_BROWSER_GAME_ID = "pref_key_browser_game_id";

    private static final PullUpManager INSTANCE = new PullUpManager();

    public static PullUpManager getInstance() {
        return INSTANCE;
    }

    /** The game's key in the list of pulled-up game ids; brackets keep 12 from matching 123. */
    public static String buildGameIdKey(int gameId) {
        return "[" + gameId + "]";
    }

    /** Remembers the game the browser last asked to download. */
    public static void saveBrowserGameId(int gameId) {
        AppComponents.AppEnvironment.getInstance().getPreferences().putInt(PREF_BROWSER_GAME_ID, gameId);
    }

    public void handlePullUp(final PullUpInfo info) {
        StatLog.debug("%s handlePullUp action=" + info.action + " game=" + info.gameId + " gift=" + info.giftId
                + " share=" + info.shareId, "PullUp#");
        // Only a non-empty channel id overwrites the launch source, so an earlier source stays
        // when the pull-up carries none.
        if (!TextUtils.isEmpty(info.getChId())) {
            LaunchInfo.getInstance().from = info.getChId();
        }
        // The task captures the same info object, so changes made to it after this call and before
        // the task runs are what open sees.
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                open(info);
            }
        });
    }

    private static void open(PullUpInfo info) {
        JSONObject args = new JSONObject();
        try {
            // Example: action 6 with shareId 3 navigates to share.html with
            // {"shareId":3,"action":6}; any action outside 4 to 7, including 0, opens the game
            // detail page with only gameId.
            if (info.action == 4) {
                PageRouter.navigate("common", args.put("giftId", info.giftId), "/gift.html");
            } else if (info.action == 5 || info.action == 6 || info.action == 7) {
                PageRouter.navigate("common", args.put("shareId", info.shareId).put("action", info.action), "/share.html");
            } else {
                PageRouter.navigate("game_detail", args.put("gameId", info.gameId), null);
            }
        } catch (JSONException e) {
            // If a put fails, no page is opened; the failure is only logged.
            StatLog.warn(e);
        }
    }
}
