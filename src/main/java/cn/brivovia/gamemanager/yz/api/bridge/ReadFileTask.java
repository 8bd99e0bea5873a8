/*
 * A BridgeTask whose answer is whatever readFileContent returns for this view and call.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.webkit.WebView;

import org.json.JSONObject;

/** Reads a file of the page templates for the page. */
class ReadFileTask extends BridgeTask {

    ReadFileTask(JSONObject json, WebView webView) {
        super(json, webView);
    }

    @Override
    Object answer() {
        // The whole call JSON goes to the bridge unchanged, so the page's own fields choose the
        // file.
        return BrivoViaClientJSBridge.readFileContent(webView, json);
    }
}
