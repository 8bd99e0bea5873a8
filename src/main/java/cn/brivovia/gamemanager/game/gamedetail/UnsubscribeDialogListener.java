/*
 * Tells the confirm press apart by the clicked view's id. Only btn_right starts the unsubscribe
 * through SubscribeController with the stored game.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.view.View;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.widget.dialog.CustomDialog;
import cn.brivovia.library.uilib.adapter.widget.dialog.OnDialogClickListener;

/** The unsubscribe confirmation: its confirm button unsubscribes the game; any button closes it. */
final class UnsubscribeDialogListener implements OnDialogClickListener {
    final SubscribeController controller;
    final Game game;

    UnsubscribeDialogListener(SubscribeController controller, Game game) {
        this.controller = controller;
        this.game = game;
    }

    @Override
    public void onClick(CustomDialog dialog, View view) {
        if (view.getId() == R.id.btn_right) {
            SubscribeController.unsubscribeGame(controller, game);
        }
        // This runs after unsubscribeGame returns, so the request is already started before the
        // dialog closes.
        dialog.dismiss();
    }
}
