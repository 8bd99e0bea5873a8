/*
 * Login callback used for option 1 of the account-choice dialog. After a successful login it calls
 * the controller's selectAccount with the value 1 followed by the stored option, extras, dialog
 * and button. A failed login only shows a toast and leaves the dialog as it is.
 */
package cn.brivovia.gamemanager.game.tryplay;

import android.os.Bundle;
import android.widget.Toast;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.library.uilib.adapter.widget.dialog.CustomDialog;
import cn.brivovia.library.uilib.generic.NGBorderButton;
import cn.brivovia.modules.account.AccountSession;

final class TryPlayLoginListener implements AccountSession.LoginCallback {
    final TryPlayController controller;
    final int option;
    final Bundle extras;
    final CustomDialog dialog;
    final NGBorderButton actionButton;
    TryPlayLoginListener(TryPlayController controller, int option, Bundle extras, CustomDialog dialog, NGBorderButton actionButton) {
        this.controller = controller;
        this.option = option;
        this.extras = extras;
        this.dialog = dialog;
        this.actionButton = actionButton;
    }

    @Override
    public final void onLoginSuccess(int resultCode) {
        this.controller.selectAccount(1, this.option, this.extras, this.dialog, this.actionButton);
    }

    @Override
    public final void onLoginFailed() {
        // A duration of 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(BrivoViaClientApplication.getInstance(), "登录失败", 0).show();
    }
}
