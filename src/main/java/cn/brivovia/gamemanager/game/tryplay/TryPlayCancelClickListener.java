/*
 * Handles the exit button of the account-choice dialog. It closes the dialog and logs an exit stat
 * with the biz name and the game id as label.
 */
package cn.brivovia.gamemanager.game.tryplay;

import android.view.View;

import cn.brivovia.library.uilib.adapter.widget.dialog.CustomDialog;

final class TryPlayCancelClickListener implements View.OnClickListener {
    final TryPlayController controller;
    final CustomDialog dialog;
    final String bizName;
    final int gameId;
    TryPlayCancelClickListener(TryPlayController controller, CustomDialog dialog, String bizName, int gameId) {
        this.controller = controller;
        this.dialog = dialog;
        this.bizName = bizName;
        this.gameId = gameId;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The stat is logged after the dismiss, so it is sent even though the dialog is already
        // gone.
        TryPlayStat.logEvent(this.bizName, "try_play_biz_action_account_choose_exit", "", String.valueOf(this.gameId), "");
    }
}
