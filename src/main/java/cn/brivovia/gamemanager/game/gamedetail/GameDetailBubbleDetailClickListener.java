/*
 * Handles a tap on the body of the bubble tip popup. It opens a new game detail page for the
 * bubble's game, dismisses the popup and records a stat with the task's position.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.view.View;
import android.widget.PopupWindow;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;

final class GameDetailBubbleDetailClickListener implements View.OnClickListener {
    final GameDetailBubbleTipTask tipTask;
    final PopupWindow popupWindow;

    GameDetailBubbleDetailClickListener(GameDetailBubbleTipTask gameDetailBubbleTipTask, PopupWindow popupWindow) {
        this.tipTask = gameDetailBubbleTipTask;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // The bundle carries the wrapper's game id and the same "zq_bbtc" string the stats use;
        // the other arguments are empty strings.
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), GameDetailArgs.createBundle(this.tipTask.wrapper.getGameId(), "", "zq_bbtc", "", "", ""));
        this.popupWindow.dismiss();
        StatTracker.getInstance().addStat("btn_bbzq", "zq_bbtc", String.valueOf(this.tipTask.position));
    }
}
