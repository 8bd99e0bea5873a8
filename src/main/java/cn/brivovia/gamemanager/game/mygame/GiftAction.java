/*
 * Opens the gift page on a chosen tab when the gift entry is tapped, and records a tracking event.
 * A failure while building the arguments or navigating is logged instead of thrown.
 */
package cn.brivovia.gamemanager.game.mygame;

import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.framework.router.PageRouter;

import org.json.JSONObject;

final class GiftAction implements MyTreasureFragment.TreasureAction {

    final MyTreasureFragment fragment;

    GiftAction(MyTreasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        // JSONObject.put declares a checked JSONException, so argument building and navigation
        // share one try block. Any exception skips the stat and is written to the error log.
        try {
            JSONObject jsonObject = new JSONObject();
            // The gift page receives tab index 4 as its starting tab.
            jsonObject.put("tabIndex", 4);
            PageRouter.navigate("gift", jsonObject, (String) null);
            StatTracker.getInstance().addStat("btn_mygifts", "grzx_all");
        } catch (Exception e) {
            StatLog.error("UserInfo#UserInfo onClick my_gift_lv cause exception: " + e.toString());
        }
    }
}
