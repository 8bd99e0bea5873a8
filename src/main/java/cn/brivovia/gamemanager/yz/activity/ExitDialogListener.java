/*
 * Attached to the exit ConfirmDialog for a MainActivity; only btnConfirm calls exitApp, and any
 * other button does nothing here.
 */
package cn.brivovia.gamemanager.yz.activity;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.biz.base.ui.ConfirmDialog;
import cn.brivovia.gamemanager.yz.biz.base.ui.DialogListener;

/** The exit question: the right button leaves the client. */
class ExitDialogListener implements DialogListener {

    private final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmDialogButtonClicked(int buttonId, ConfirmDialog dialog) {
        if (buttonId == R.id.btnConfirm) {
            activity.exitApp();
        }
    }
}
