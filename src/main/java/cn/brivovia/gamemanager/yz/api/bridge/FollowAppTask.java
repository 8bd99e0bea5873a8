/*
 * Follows a game by reading gameInfo and its key.gameId from the call and passing both to
 * FollowManager. A missing field throws JSONException, which is reported as a failure.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.biz.data.manager.FollowManager;

import org.json.JSONObject;

/** Follows the game of the call's gameInfo. */
class FollowAppTask extends BridgeTask {

    FollowAppTask(JSONObject json, WebView webView) {
        super(json, webView);
    }

    @Override
    Object answer() throws Exception {
        JSONObject gameInfo = json.getJSONObject("gameInfo");
        FollowManager.getInstance().follow(gameInfo.getJSONObject("key").getInt("gameId"), gameInfo);
        return null;
    }
}
