/*
 * Builds a launch URL for a custom app scheme whose pullup_info query parameter carries
 * URL-encoded JSON describing a business call. Callers set the public fields or add entries with
 * putParam, then call buildLaunchUrl. That method has buildPullupJson serialize biz_id, brand_id,
 * from and the collected biz_params, then encodes the text as UTF-8. A JSON or encoding error is
 * logged and makes the result an empty string instead of throwing.
 */
package cn.brivovia.gamemanager.game.tryplay;

import android.text.TextUtils;

import cn.brivovia.library.stat.log.StatLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppPullupBuilder {
    public String brandId;
    public String bizId;
    /**
     * Nested under "biz_params" at build time, so a key added after a build appears only in later
     * builds.
     */
    public JSONObject bizParams;
    public String fromSource;

    public AppPullupBuilder() {
        this.bizId = "open_app";
        this.brandId = "SW";
        this.fromSource = "SW";
        this.bizParams = new JSONObject();
    }

    public final void putParam(String key, String value) {
        try {
            // If put throws, the error is only logged and the key is simply absent from the built
            // JSON.
            this.bizParams.put(key, value);
        } catch (JSONException e) {
            StatLog.error(e.toString());
        }
    }

    private String buildPullupJson() {
        JSONObject pullupJsonObject = new JSONObject();
        try {
            pullupJsonObject.put("biz_id", this.bizId);
            pullupJsonObject.put("brand_id", this.brandId);
            pullupJsonObject.put("from", this.fromSource);
            pullupJsonObject.put("biz_params", this.bizParams);
            return pullupJsonObject.toString();
        } catch (JSONException e) {
            StatLog.error(e.toString());
            return "";
        }
    }

    /**
     * Returns "" when the JSON is empty or encoding fails, so callers should check for it. With
     * the defaults, the JSON is like {"biz_id":"open_app",...,"biz_params":{}}, and it is appended
     * encoded, for example starting %7B%22biz_id%22.
     */
    public final String buildLaunchUrl() {
        String str;
        String pullupJson = buildPullupJson();
        if (TextUtils.isEmpty(pullupJson)) {
            str = "";
        } else {
            try {
                str = "appscheme://gamecenter/startapp?pullup_info=" + URLEncoder.encode(pullupJson, "utf-8");
            } catch (UnsupportedEncodingException e) {
                StatLog.error(e.toString());
                str = "";
            }
        }
        return str;
    }
}
