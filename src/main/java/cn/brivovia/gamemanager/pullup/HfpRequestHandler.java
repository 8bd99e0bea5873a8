/*
 * handle parses the request JSON, logs what it decoded, and for a positive gameId asks
 * PullUpManager to pull up that game. Every outcome is turned into the bridge's callback JSON
 * inside a 200 response that any web origin may read.
 */
package cn.brivovia.gamemanager.pullup;

import cn.brivovia.gamemanager.yz.api.bridge.BridgeNotifier;
import cn.brivovia.library.stat.log.StatLog;

import org.json.JSONObject;

/**
 * A web page's "hfp" request: a game's package, mode and patch hash as JSON. The client opens the
 * game's page so the patched package can be fetched there, and answers whether it could.
 */
final class HfpRequestHandler {

    static HttpServer.Response handle(String hfp, int actionFrom) {
        HfpInfo info = new HfpInfo();
        boolean success = false;
        String message = null;
        try {
            JSONObject json = new JSONObject(hfp);
            info.gameId = json.optInt("gameId");
            info.bizType = json.optInt("bizType");
            info.mode = json.optInt("mode");
            // The null fallback keeps missing strings null rather than empty.
            info.packageName = json.optString("packageName", null);
            info.fileHash = json.optString("fileHash", null);
            StatLog.debug("%s hfp info = " + info, "PullUp#");
            // Only gameId decides success: bizType, mode, package name and hash are parsed and
            // logged but not passed on, and a gameId of 0 or a missing one gives "invalid gameId".
            if (info.gameId > 0) {
                PullUpInfo pullUpInfo = new PullUpInfo();
                pullUpInfo.gameId = info.gameId;
                pullUpInfo.action = 1;
                pullUpInfo.actionFrom = actionFrom;
                PullUpManager.getInstance().handlePullUp(pullUpInfo);
                success = true;
            } else {
                message = "invalid gameId";
            }
        } catch (Exception e) {
            // A parse failure, or any exception from handlePullUp, becomes "invalid hfp" with
            // success false.
            message = "invalid hfp";
        }
        HttpServer.Response response = new HttpServer.Response(BridgeNotifier.genCallbackJson(success, message, null).toString());
        response.addHeader("Access-Control-Allow-Origin", "*");
        return response;
    }
}
