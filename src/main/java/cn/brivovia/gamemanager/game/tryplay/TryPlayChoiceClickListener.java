/*
 * Confirm-button handler of the account-choice dialog. The option listeners write the chosen
 * option into slot 0 of the shared selection list. This listener reads that value and logs it. It
 * then sends option 1 to the controller's login-then-select path and options 2 to 4 straight to
 * selectAccount.
 */
package cn.brivovia.gamemanager.game.tryplay;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.library.uilib.adapter.widget.dialog.CustomDialog;
import cn.brivovia.library.uilib.generic.NGBorderButton;

import java.util.ArrayList;

final class TryPlayChoiceClickListener implements View.OnClickListener {
    final TryPlayController controller;
    final ArrayList selection;
    final String bizName;
    final int gameId;
    final Bundle extras;
    final CustomDialog dialog;
    final NGBorderButton actionButton;
    TryPlayChoiceClickListener(TryPlayController controller, ArrayList selection, String bizName, int gameId, Bundle extras, CustomDialog dialog, NGBorderButton actionButton) {
        this.controller = controller;
        this.selection = selection;
        this.bizName = bizName;
        this.gameId = gameId;
        this.extras = extras;
        this.dialog = dialog;
        this.actionButton = actionButton;
    }

    @Override
    public final void onClick(View view) {
        // Needs an Integer at index 0 of selection before any click. An empty list or a different
        // type fails at this line.
        int option = ((Integer) this.selection.get(0)).intValue();
        TryPlayStat.logEvent(this.bizName, "biz_action_account_choose_select", String.valueOf(option), String.valueOf(this.gameId), "");
        // Any other value makes no controller call, but the button is still disabled below.
        switch (option) {
            case 1:
                this.controller.loginAndSelectAccount(this.gameId, this.extras, this.dialog, this.actionButton);
                break;
            case 2:
            case 3:
            case 4:
                this.controller.selectAccount(option, this.gameId, this.extras, this.dialog, this.actionButton);
                break;
        }
        // The button is disabled for every option once the click has been dispatched, so a second
        // confirm can't start another selection meanwhile.
        this.actionButton.setEnabled(false);
    }
}
