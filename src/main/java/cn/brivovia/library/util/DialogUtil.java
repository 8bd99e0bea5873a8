/*
 * Shows a ConfirmDialog with the standard confirm message and passes only the confirm button's
 * click on to the caller's listener.
 */
package cn.brivovia.library.util;

import android.app.Activity;
import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.biz.base.ui.ConfirmDialog;

/**
 * Shows the client's two-button confirm dialog.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    /** Asks for confirmation over the activity; the listener hears the confirm button only. */
    public static void showConfirmDialog(Activity activity, final View.OnClickListener confirmListener) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessageText(activity.getString(R.string.dialog_confirm_message));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirmDialogButtonClicked(int buttonId, ConfirmDialog confirmDialog) {
                if (buttonId == R.id.btnConfirm && confirmListener != null) {
                    // The listener receives null as its View; other buttons, and a null listener,
                    // do nothing.
                    confirmListener.onClick(null);
                }
            }
        });
        dialog.show(true, false);
    }
}
