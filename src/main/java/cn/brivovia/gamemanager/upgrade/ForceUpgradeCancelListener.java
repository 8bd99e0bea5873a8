/*
 * Cancel listener that UpgradeDialogHelper attaches in forced-upgrade mode; its onCancel body is
 * empty, so cancelling that dialog records no statistic.
 */
package cn.brivovia.gamemanager.upgrade;

import android.content.DialogInterface;

final class ForceUpgradeCancelListener implements DialogInterface.OnCancelListener {
    final UpgradeDialogHelper helper;

    ForceUpgradeCancelListener(UpgradeDialogHelper upgradeDialogHelper) {
        this.helper = upgradeDialogHelper;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
