/*
 * Checks a subscribe precheck result. It calls business.subscribe only when the call reported
 * success, the page is still resumed, and any JSON payload carries code 1.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.util.SizeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

class PullUpSubscribeListener extends IResultListener
{
    final GameDetailPullUpBusiness business;

    PullUpSubscribeListener(GameDetailPullUpBusiness pullUpBusiness)
    {
        business = pullUpBusiness;
    }

    public void onResult(Bundle bundle)
    {
        // A missing "result" reads as false, which blocks the subscription.
        boolean success = bundle.getBoolean("result");
        // An absent "json_data" entry gives null here, which the final check treats as no payload.
        String str = bundle.getString("json_data");
        // This stays null when parsing fails, while str stays non-null, so a malformed payload is
        // judged by getJsonInt's fallback.
        JSONObject jsonObject = null;
        try
        {
            // a missing payload is accepted below, so only parse one that is present
            if (str != null) {
                jsonObject = new JSONObject(str);
            }
        }
        catch (JSONException e)
        {
        }
        // With no payload, success plus a resumed page is enough. With a payload, "code" must also
        // be 1, and the -1 fallback never equals 1.
        if ((business.page.isResumed()) && (success) && ((str == null) || (SizeFormatter.getJsonInt(jsonObject, "code", -1) == 1))) {
            business.subscribe();
        }
    }
}
