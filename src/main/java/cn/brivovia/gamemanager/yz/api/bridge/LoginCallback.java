/*
 * Turns the answer to a page's login call into a bridge callback that carries the account object
 * taken from the bridge's account info.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.biz.base.browser.BrowserTab;

import org.json.JSONException;
import org.json.JSONObject;

/** Answers a page's login call: whether there is a session, with the account the page can read. */
public class LoginCallback {

    public void onLoginResult(WebView webView, JSONObject json, boolean loggedIn) {
        // Without a callbackId there is no one to answer. Only a BrowserTab can take a callback.
        // In either case the method returns and nothing is sent.
        String callbackId = json.optString("callbackId", null);
        if (callbackId == null || !(webView instanceof BrowserTab)) {
            return;
        }
        try {
            // The account is the "data" object of the JSON that getAccountInfo returns. It is sent
            // even when loggedIn is false, and then the message is "not logged in".
            JSONObject account = new JSONObject(BrivoViaClientJSBridge.getAccountInfo(webView)).getJSONObject("data");
            BrivoViaClientJSBridge.callbackJS((BrowserTab) webView, callbackId, loggedIn, loggedIn ? "" : "not logged in",
                    account);
        } catch (JSONException e) {
            // If the account JSON is malformed, the page gets a failed callback with the parser's
            // message and no account, whatever loggedIn was.
            BrivoViaClientJSBridge.callbackJS((BrowserTab) webView, callbackId, false, e.getMessage(), null);
        }
    }
}
