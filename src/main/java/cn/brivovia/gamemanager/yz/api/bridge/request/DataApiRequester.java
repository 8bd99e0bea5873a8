/*
 * Sends each page call to the server through NetManager and turns the reply into a callback JSON
 * for the page that called. All six public entry points go through send, which picks the request
 * type from the gift index. Its listener sends a plain data reply straight back, or passes a gift
 * reply through handle to the bridge's result handler for that gift. answer delivers the result
 * only when the call has a callbackId and the view is a BrowserTab, so calls without one run with
 * no reply.
 */
package cn.brivovia.gamemanager.yz.api.bridge.request;

import android.os.Bundle;
import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.api.bridge.BridgeNotifier;
import cn.brivovia.gamemanager.yz.api.bridge.BrivoViaClientJSBridge;
import cn.brivovia.gamemanager.yz.biz.base.browser.BrowserTab;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.Request;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.RequestListener;
import cn.brivovia.gamemanager.yz.net.request.NetManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page calls that go to the API server: DataApi ({"api": "service.method", "data": {...}}) and
 * the gift calls, which post the call's giftInfo. The server's answer goes back to the page's
 * callbackId; a gift answer first passes the bridge's handler, which keeps the gift on the device.
 */
public class DataApiRequester {

    /**
     * The request type of a plain data call. Gift calls use the next five values, 4002 to 4006,
     * one for each gift index.
     */
    private static final int REQUEST_DATA_API = 4001;
    /**
     * Gift indices. Each one picks its api name in GIFT_APIS, its request type in send and its
     * handler in handle.
     */
    private static final int GIFT_GET = 0;
    private static final int GIFT_REGISTER = 1;
    private static final int GIFT_DREDGE = 2;
    private static final int GIFT_SUBSCRIBE = 3;
    private static final int GIFT_UNSUBSCRIBE = 4;
    /**
     * The order must match the GIFT_ constants, because each index reads its api name from this
     * array.
     */
    private static final String[] GIFT_APIS = {"client.gift.get", "client.gift.register", "client.gift.dredge",
            "client.gift.subscribe", "client.gift.unsubscribe"};

    public static void requestData(WebView webView, JSONObject json) {
        // A gift of -1 marks a plain data call. If "api" is missing, the path becomes just
        // "/api/".
        send(webView, json, json.optString("api"), json.optJSONObject("data"), -1);
    }

    public static void getGift(WebView webView, JSONObject json) {
        send(webView, json, GIFT_APIS[GIFT_GET], json.optJSONObject("giftInfo"), GIFT_GET);
    }

    public static void registerGift(WebView webView, JSONObject json) {
        send(webView, json, GIFT_APIS[GIFT_REGISTER], json.optJSONObject("giftInfo"), GIFT_REGISTER);
    }

    public static void dredgeGift(WebView webView, JSONObject json) {
        send(webView, json, GIFT_APIS[GIFT_DREDGE], json.optJSONObject("giftInfo"), GIFT_DREDGE);
    }

    public static void subscribeGift(WebView webView, JSONObject json) {
        send(webView, json, GIFT_APIS[GIFT_SUBSCRIBE], json.optJSONObject("giftInfo"), GIFT_SUBSCRIBE);
    }

    public static void unsubscribeGift(WebView webView, JSONObject json) {
        send(webView, json, GIFT_APIS[GIFT_UNSUBSCRIBE], json.optJSONObject("giftInfo"), GIFT_UNSUBSCRIBE);
    }

    private static void send(final WebView webView, final JSONObject json, String api, JSONObject data,
            final int gift) {
        // For example, GIFT_SUBSCRIBE (3) gives 4001 + 1 + 3 = 4005, and a plain call gives 4001.
        Request request = new Request(gift < 0 ? REQUEST_DATA_API : REQUEST_DATA_API + 1 + gift);
        request.putString("path", "/api/" + api);
        // A missing or non-object data or giftInfo is sent as an empty object.
        request.putString("data", data == null ? "{}" : data.toString());
        // The listener keeps webView, json and gift, so the reply can be routed when it arrives
        // later.
        NetManager.getInstance(webView.getContext()).execute(request, new RequestListener() {
            @Override
            public void onRequestResult(Request request, Bundle result) {
                try {
                    // The bundle's "result" string must parse as a JSON object; if it doesn't, the
                    // catch below answers with a failure.
                    JSONObject reply = new JSONObject(result.getString("result"));
                    // A plain call gets the reply's "data" value, or null when it is absent. A
                    // gift reply is rebuilt by handle.
                    answer(webView, json, gift < 0 ? BridgeNotifier.genCallbackJson(true, "", reply.opt("data"))
                            : handle(gift, json, reply));
                } catch (JSONException e) {
                    // The parser's message becomes the failure text the page sees.
                    answer(webView, json, BridgeNotifier.genCallbackJson(false, e.getMessage(), null));
                }
            }

            @Override
            public void onRequestError(Request request, Bundle data, int count, int errorCode) {
                // The page gets only the code, so code 5, for example, becomes "error 5".
                answer(webView, json, BridgeNotifier.genCallbackJson(false, "error " + errorCode, null));
            }
        });
    }

    /**
     * Each handler gets a new empty result object, the original call and the server reply, and
     * returns what the page receives.
     */
    private static JSONObject handle(int gift, JSONObject json, JSONObject reply) {
        JSONObject result = new JSONObject();
        switch (gift) {
            case GIFT_GET:
                return BrivoViaClientJSBridge.handleGetGiftResult(result, json, reply);
            case GIFT_REGISTER:
                return BrivoViaClientJSBridge.handleRegisterGiftResult(result, json, reply);
            case GIFT_DREDGE:
                return BrivoViaClientJSBridge.handledredgeGiftResult(result, json, reply);
            case GIFT_SUBSCRIBE:
                return BrivoViaClientJSBridge.handleSubscriResult(result, json, reply);
            // GIFT_UNSUBSCRIBE, and any index not matched above, ends up here.
            default:
                return BrivoViaClientJSBridge.handleUnsubscriResult(result, json, reply);
        }
    }

    private static void answer(WebView webView, JSONObject json, JSONObject answer) {
        String callbackId = json.optString("callbackId", null);
        // If there is no callbackId or the view is not a BrowserTab, the answer is dropped without
        // notice.
        if (callbackId != null && webView instanceof BrowserTab) {
            BridgeNotifier.sendCallback(webView, callbackId, answer);
        }
    }
}
