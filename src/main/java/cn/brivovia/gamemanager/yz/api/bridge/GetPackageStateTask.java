/*
 * For each entry of the call's games array, asks BrivoViaClientJSBridge.getDownloadStateJson for
 * its state and answers the states in the same order.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

/** The button state of each game the page lists under "games" ({"base": ..., "pkg": ...} each). */
class GetPackageStateTask extends BridgeTask {

    GetPackageStateTask(JSONObject json, WebView webView) {
        super(json, webView);
    }

    @Override
    Object answer() throws Exception {
        JSONArray games = json.getJSONArray("games");
        JSONArray states = new JSONArray();
        for (int i = 0; i < games.length(); i++) {
            // An entry that is not an object throws and fails the whole call, not just that entry.
            states.put(BrivoViaClientJSBridge.getDownloadStateJson(games.getJSONObject(i)));
        }
        return states;
    }
}
