/*
 * Answers with whatever FollowManager.getFollows returns, and BridgeTask passes it on to the page
 * unchanged.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.biz.data.manager.FollowManager;

import org.json.JSONObject;

/** The games the user follows. */
class GetFollowAppsTask extends BridgeTask {

    GetFollowAppsTask(JSONObject json, WebView webView) {
        super(json, webView);
    }

    @Override
    Object answer() throws Exception {
        return FollowManager.getInstance().getFollows();
    }
}
