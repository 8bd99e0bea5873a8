/*
 * Opens the U-point recharge page from the treasure box, passing an index parameter, and records a
 * tracking event. Failures are logged instead of thrown.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.os.Bundle;

import cn.brivovia.gamemanager.home.usercenter.fragment.UPointReChargePage;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;

final class RechargeAction implements MyTreasureFragment.TreasureAction {


    final MyTreasureFragment fragment;

    RechargeAction(MyTreasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        // Any exception while starting the page skips the stat event and is written to the error
        // log.
        try {
            Bundle bundle = new Bundle();
            // The recharge page receives "index" under "upoint_params".
            bundle.putString("upoint_params", "index");
            // The page is started through the fragment's environment, so the action needs a
            // fragment that is attached.
            fragment.environment.startFragment(UPointReChargePage.class.getName(), bundle);
            StatTracker.getInstance().addStat("btn_paycenter", "grzx_all");
        } catch (Exception e) {
            StatLog.error("UserInfo#UserInfo onClick user_u_point cause exception: " + e.toString());
        }
    }
}
