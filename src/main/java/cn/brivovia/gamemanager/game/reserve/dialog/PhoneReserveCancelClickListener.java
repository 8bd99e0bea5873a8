/*
 * Handles the dialog's cancel button, which still reserves the game, but without a phone number.
 * It records a click stat, then either reserves at once for a logged-in user, or runs the login
 * flow first and reserves once login succeeds and the game is not already marked with status 1.
 * The keyboard is hidden and the dialog dismissed right after the click, before any asynchronous
 * login result arrives, so the nested callbacks only read the dialog's fields.
 */
package cn.brivovia.gamemanager.game.reserve.dialog;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.reserve.GameReserveController;
import cn.brivovia.gamemanager.game.reserve.GameReserveStatus;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.util.KeyboardUtil;
import cn.brivovia.modules.account.AccountSession;

import java.util.ArrayList;

final class PhoneReserveCancelClickListener implements View.OnClickListener {

    final PhoneReserveDialog dialog;

    PhoneReserveCancelClickListener(PhoneReserveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The stat label depends on where the dialog was opened from: xqy_xq_wxdl when
        // isWxdlSource is true, otherwise xqy_xq_dl.
        StatTracker.getInstance().addStat("btn_nophonenumberbookgame", dialog.isWxdlSource ? "xqy_xq_wxdl" : "xqy_xq_dl", String.valueOf(dialog.gameId));
        if (!AccountSession.getInstance().isLogin()) {
            StatTracker.getInstance().addStat("btn_signindialog", "xqy_xq_wxdl", String.valueOf(dialog.gameId), "phone");
            Bundle args = new Bundle();
            args.putInt("login_callback_style", 1);
            EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_login", args, new IResultListener() {
                @Override
                public void onResult(Bundle resultData) {
                    // A false login result ends the flow here and nothing is reserved.
                    if (!resultData.getBoolean("result")) {
                        return;
                    }

                    StatTracker.getInstance().addStat("signinsuccess", "xqy_xq_wxdl", String.valueOf(dialog.gameId), "phone");

                    ArrayList<Integer> gameIds = new ArrayList<>();
                    gameIds.add(dialog.gameId);
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("gameIds", gameIds);
                    // Re-checks the status of this single game after login. An empty or null
                    // answer is treated as not reserved, and the reservation goes ahead.
                    EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_get_game_reserve_status", bundle, new IResultListener() {
                        @Override
                        public void onResult(Bundle result) {
                            ArrayList list = result.getParcelableArrayList("bundle_game_reserve_list");
                            if (list == null || list.size() == 0) {
                                GameReserveController.reserveGameAfterLogin(dialog.hasGift, true, dialog.gameId, dialog.from, dialog.resultListener);
                            } else {
                                GameReserveStatus status = (GameReserveStatus) list.get(0);
                                // Status 1 skips the reservation; any other value, for example 2,
                                // reserves after login.
                                if (status.status != 1) {
                                    GameReserveController.reserveGameAfterLogin(dialog.hasGift, true, dialog.gameId, dialog.from, dialog.resultListener);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // Logged-in path: reserves at once with an empty phone string, since this is the
            // cancel path and no number was taken from the input.
            GameReserveController.reserveGame(dialog.hasGift, dialog.gameId, "", true, true, dialog.from, dialog.resultListener);
        }
        // Runs after both branches, so the dialog closes without waiting for the login result.
        KeyboardUtil.hideSoftInput(dialog.phoneInput.getContext(), dialog.phoneInput.getWindowToken());
        dialog.dismiss();

    }
}
