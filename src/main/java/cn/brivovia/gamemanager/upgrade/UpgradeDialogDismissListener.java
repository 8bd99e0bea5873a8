/*
 * Bridges Android's OnDismissListener to UpgradeDialogHelper: it holds the helper and calls its
 * dismiss on every dismissal event.
 */
package cn.brivovia.gamemanager.upgrade;

import android.content.DialogInterface;

/**
 * However the upgrade dialog goes away, the helper lets go of it so the next show() builds a new one.
 */
final class UpgradeDialogDismissListener implements DialogInterface.OnDismissListener {
    final UpgradeDialogHelper helper;

    UpgradeDialogDismissListener(UpgradeDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        helper.dismiss();
    }
}
