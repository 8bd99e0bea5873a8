/*
 * Handles replies whose state code is 5000029 or 5000701, whether or not the result passes. In the
 * main process it pulls an optional "message" from the data object and hands it to the
 * account-expired handler, which gets null when there is none.
 */
package cn.brivovia.library.network.net.request.listener;

import cn.brivovia.framework.ipc.ProcessRole;
import cn.brivovia.gamemanager.activity.AccountExpiredHandler;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONObject;

public final class TokenExpiredListener extends ResultListener {
    @Override
    public final boolean shouldHandle(Result result) {
        // Matches on the code alone, without calling checkResult.
        return result.getStateCode() == 5000029 || result.getStateCode() == 5000701;
    }

    @Override
    public final void handleError(Result result, Request request) {
        String message = null;
        // Other processes do nothing for these codes.
        if (ProcessRole.getInstance().isMainProcess()) {
            JSONObject data;
            if (result != null) {
                data = (JSONObject) result.getData();
            } else {
                data = null;
            }
            // has() is checked first so a missing field gives null rather than the empty string
            // optString would return.
            if (data != null && data.has("message")) {
                message = data.optString("message");
            }
            AccountExpiredHandler.getInstance().handle(message);
        }
    }
}
