/*
 * A BridgeTask that saves a lottery state string in the application preferences and answers with
 * nothing.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

import org.json.JSONObject;

/** Keeps the state of a lottery the page runs ("id", "state") so the page can show it again. */
class SetLotteryStateTask extends BridgeTask {

    SetLotteryStateTask(JSONObject json, WebView webView) {
        super(json, webView);
    }

    @Override
    Object answer() throws Exception {
        // Each lottery gets its own key, so an id of "7" is saved under pref_lottery_state_7.
        // getString throws when id or state is missing, and then nothing is written. commit writes
        // synchronously before the task returns.
        BrivoViaClientApplication.getInstance().getPrefs().edit()
                .putString("pref_lottery_state_" + json.getString("id"), json.getString("state")).commit();
        return null;
    }
}
