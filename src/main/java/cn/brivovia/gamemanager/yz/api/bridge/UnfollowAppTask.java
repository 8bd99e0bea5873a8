/*
 * A BridgeTask that unfollows one game through FollowManager and answers with nothing.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.biz.data.manager.FollowManager;

import org.json.JSONObject;

/** Stops following the game of the call's gameInfo. */
class UnfollowAppTask extends BridgeTask {

    UnfollowAppTask(JSONObject json, WebView webView) {
        super(json, webView);
    }

    @Override
    Object answer() throws Exception {
        // The id is read from gameInfo.key.gameId. A missing level or a non-numeric id throws
        // JSONException before unfollow is called.
        FollowManager.getInstance().unfollow(json.getJSONObject("gameInfo").getJSONObject("key").getInt("gameId"));
        return null;
    }
}
