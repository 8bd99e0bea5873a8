/*
 * Cancel listener that UpgradeDialogHelper attaches in normal-upgrade mode; each cancel of the
 * dialog records one raw statistic whose last field is the page name captured when the dialog was
 * set up.
 */
package cn.brivovia.gamemanager.upgrade;

import android.content.DialogInterface;

import cn.brivovia.library.stat.tracker.StatTracker;

final class NormalUpgradeCancelListener implements DialogInterface.OnCancelListener {
    final UpgradeDialogHelper helper;
    final String bizTag;

    NormalUpgradeCancelListener(UpgradeDialogHelper upgradeDialogHelper, String bizTag) {
        this.helper = upgradeDialogHelper;
        this.bizTag = bizTag;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        StatTracker.getInstance().addRawStat("btn_cancel`zcgxdhk`" + this.bizTag + "`", true);
    }
}
