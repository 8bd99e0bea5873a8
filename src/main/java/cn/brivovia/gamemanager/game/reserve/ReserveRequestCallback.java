/*
 * Receives the result of the GameReserveRequest sent by requestReserve. It turns that result into
 * a listener result, a toast, a stat, the success dialog and a broadcast. The fields carry the
 * request's context so the stat and the dialog text match the flags the reservation used.
 */
package cn.brivovia.gamemanager.game.reserve;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.util.SizeFormatter;

import java.util.ArrayList;

final class ReserveRequestCallback implements RequestManager.ResultCallback {
    final GameReserveController controller;
    final IResultListener listener;
    final String from;
    final int gameId;
    final boolean phoneLogin;
    final boolean needPhone;
    final boolean hasGift;

    ReserveRequestCallback(GameReserveController controller, IResultListener listener, String from, int gameId, boolean phoneLogin, boolean needPhone, boolean hasGift) {
        this.controller = controller;
        this.listener = listener;
        this.from = from;
        this.gameId = gameId;
        this.phoneLogin = phoneLogin;
        this.needPhone = needPhone;
        this.hasGift = hasGift;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        if (resultData != null) {
            // A missing success flag counts as failure. An empty message becomes the default
            // failure text, which is toasted on failure.
            boolean success = resultData.getBoolean("bundle_param_is_success", false);
            String msg = resultData.getString("msgs");
            if (TextUtils.isEmpty(msg)) msg = "预约失败";
            // The listener is notified before the dialog and the broadcast, whichever the outcome.
            controller.notifyReserveResult(success, msg, listener);
            if (success) {
                // The event's fourth field follows phoneLogin while the login-type params follow
                // needPhone. A phone login with an empty number therefore logs "phone" and "ucid".
                StatTracker.getInstance().addStat("bookgamesuccess", from, String.valueOf(gameId), phoneLogin ? "phone" : "ucid", LoginTypeParams.createParams(needPhone ? "phone" : "ucid"));
                controller.showReserveSuccessTips(gameId, needPhone, phoneLogin, hasGift);
                Bundle bundle = new Bundle();
                ArrayList<Integer> reserveList = new ArrayList<Integer>(1);
                reserveList.add(gameId);
                bundle.putIntegerArrayList("gameIds", reserveList);
                // Other components learn of the new reservation through this notification, which
                // carries a one-element gameIds list.
                EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_game_reserve_success", bundle));
            } else {
                SizeFormatter.showToast(msg);
            }
        } else {
            // A null result bundle is a failure with an empty message.
            SizeFormatter.showToast("预约失败");
            controller.notifyReserveResult(false, "", listener);
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int errorCode, int state, String errorMsg) {
        // Errors pass the request's message to the listener but toast the fixed failure text.
        controller.notifyReserveResult(false, errorMsg, listener);
        SizeFormatter.showToast("预约失败");
    }
}
