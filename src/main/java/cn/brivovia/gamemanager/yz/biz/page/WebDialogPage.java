/*
 * Reads its url, owner and callbackId from the map it is made with. onShow ignores its own
 * argument and shows the map's url instead. setResult answers the owner's pending bridge call with
 * a JSON holding the data, result true and an empty msg.
 */
package cn.brivovia.gamemanager.yz.biz.page;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import cn.brivovia.gamemanager.yz.api.bridge.BridgeNotifier;
import cn.brivovia.gamemanager.yz.biz.base.browser.BrowserTab;
import cn.brivovia.gamemanager.yz.biz.base.page.PageType;
import cn.brivovia.gamemanager.yz.biz.base.page.WebPage;

import java.util.Map;

/**
 * A page opened by a template's openWindow with target "blank": it lies over the page that opened
 * it ("owner") and, when closed, hands its result to the owner's callback ("callbackId").
 */
public class WebDialogPage extends WebPage {

    private final Map data;

    public WebDialogPage(Activity activity, Map data) {
        super(activity, null);
        this.data = data;
    }

    @Override
    public PageType getPageType() {
        return PageType.TYPE_DIALOG;
    }

    @Override
    public void onShow(Object ignored) {
        super.onShow(data == null ? null : data.get("url"));
    }

    public void setResult(Object result) {
        Object owner = data == null ? null : data.get("owner");
        String callbackId = data == null ? null : (String) data.get("callbackId");
        // Nothing is sent when there is no map, when the owner is not a BrowserTab, or when no
        // callbackId was given.
        if (owner instanceof BrowserTab && callbackId != null) {
            // the callback object every bridge call answers with
            JSONObject json = new JSONObject();
            try {
                json.put("data", result).put("result", true).put("msg", "");
            } catch (JSONException e) {
                // put throws only for a value JSON cannot hold, such as a NaN result, and in that
                // case nothing is sent.
                return;
            }
            BridgeNotifier.sendCallback((BrowserTab) owner, callbackId, json);
        }
    }
}
