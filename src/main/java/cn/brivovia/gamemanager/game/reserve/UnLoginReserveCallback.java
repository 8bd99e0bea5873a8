/*
 * Handles the result of the no-login reservation request sent from the msg_reserve_game_un_login
 * branch. On success it notifies the listener and broadcasts the reservation. It then picks a
 * dialog by whether the server returned a ucid, appends the id to a locally stored list and logs a
 * stat. Failures and errors notify the listener and show a toast.
 */
package cn.brivovia.gamemanager.game.reserve;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.util.SizeFormatter;

import java.util.ArrayList;

final class UnLoginReserveCallback implements RequestManager.ResultCallback {
    final GameReserveController controller;
    final IResultListener listener;
    final int gameId;
    UnLoginReserveCallback(GameReserveController controller, IResultListener listener, int gameId) {
        this.controller = controller;
        this.listener = listener;
        this.gameId = gameId;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        if (resultData != null) {
            boolean success = resultData.getBoolean("bundle_param_is_success", false);
            String msg = resultData.getString("msgs");
            // An empty message becomes the default failure text, both for the listener and for the
            // toast on failure.
            if (TextUtils.isEmpty(msg)) msg = "预约失败";
            controller.notifyReserveResult(success, msg, listener);
            if (success) {
                Bundle bundle = new Bundle();
                ArrayList<Integer> reserveList = new ArrayList<Integer>(1);
                reserveList.add(gameId);
                bundle.putIntegerArrayList("gameIds", reserveList);
                EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_game_reserve_success", bundle));
                // A missing ucid reads as 0 and shows the simple success dialog. Any other value
                // shows the full tips with the phone subtitle and no gift text.
                long ucId = resultData.getLong("ucid", 0);
                if (ucId == 0) { // 没有ucid时弹出预约成功对话框
                    controller.showReserveSuccessDialog();
                } else {
                    controller.showReserveSuccessTips(gameId, true, true, false);
                }
                // This local copy of the field is what both the stored list and the stat below
                // use.
                int gameId = this.gameId;
                if (gameId != 0) {
                    // 追加到本地记录的预约游戏id列表
                    String appendGameId = AppEnvironment.getInstance().getPreferences().getString("prefs_key_reserve_game_id", "");
                    // Ids are joined with a backtick: a stored "12" plus id 34 becomes "12`34",
                    // and an empty store becomes "34". There is no duplicate check, so a repeated
                    // id is appended again.
                    if (!TextUtils.isEmpty(appendGameId)) {
                        appendGameId += ("`" + gameId);
                    } else {
                        appendGameId = String.valueOf(gameId);
                    }
                    AppEnvironment.getInstance().getPreferences().putString("prefs_key_reserve_game_id", appendGameId);
                }
                // Source and login type are fixed to the phone path, since this flow always
                // carries a mobile number.
                StatTracker.getInstance().addStat("bookgamesuccess", "xqy_xq_wxdl", String.valueOf(gameId), "phone", LoginTypeParams.createParams("phone"));
            } else {
                SizeFormatter.showToast(msg);
            }
        } else {
            // A null result bundle fails with an empty message.
            controller.notifyReserveResult(false, "", listener);
            SizeFormatter.showToast("预约失败");
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int errorCode, int state, String errorMsg) {
        // The listener receives the request's error message, while the toast shows the fixed
        // failure text.
        controller.notifyReserveResult(false, errorMsg, listener);
        SizeFormatter.showToast("预约失败");
    }
}
