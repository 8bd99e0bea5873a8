/*
 * Shows the client upgrade prompt as a startup dialog task, filling one reusable UpgradeDialog
 * from the values fixed at construction. show() reads the current activity from EventCenter,
 * configures the dialog for either forced or normal mode, attaches the matching button listener,
 * cancel listener and dismiss listener, logs a mode-specific statistic, then displays it.
 * dismiss() closes the dialog and drops the reference, so the next show() builds a fresh dialog on
 * whatever activity is current then.
 */
package cn.brivovia.gamemanager.upgrade;

import android.app.Activity;

import cn.brivovia.gamemanager.startup.dialog.StartupDialogTask;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.dialog.UpgradeDialog;
import cn.brivovia.library.util.ActivityUtil;

public final class UpgradeDialogHelper implements StartupDialogTask {
    /**
     * Created lazily on the first show() that finds an activity, and reused across later show()
     * calls until dismiss() clears it.
     */
    private UpgradeDialog dialog;
    private boolean forceUpgrade;
    private UpgradeDialog.ButtonListener forceListener;
    private UpgradeDialog.ButtonListener normalListener;
    private String updateDesc;
    private String apkName;
    private long apkSize;
    private String apkSignature;

    public UpgradeDialogHelper(String updateDesc, String apkName, long apkSize, String apkSignature, boolean forceUpgrade,
            UpgradeDialog.ButtonListener forceListener, UpgradeDialog.ButtonListener normalListener) {
        this.updateDesc = updateDesc;
        this.apkName = apkName;
        this.apkSize = apkSize;
        this.apkSignature = apkSignature;
        this.forceUpgrade = forceUpgrade;
        this.forceListener = forceListener;
        this.normalListener = normalListener;
    }

    @Override
    public final void show() {
        String updateDesc = this.updateDesc;
        String apkName = this.apkName;
        long apkSize = this.apkSize;
        String apkSignature = this.apkSignature;
        boolean forceUpgrade = this.forceUpgrade;
        // The dialog is only created or reconfigured when an activity is current; with no
        // activity, show() falls through to display any dialog kept from an earlier call,
        // unchanged.
        Activity activity = EventCenter.getInstance().getEnvironment().getCurrentActivity();
        UpgradeDialog.ButtonListener forceListener = this.forceListener;
        UpgradeDialog.ButtonListener normalListener = this.normalListener;
        if (activity != null) {
            // Captured here so the normal-mode cancel listener reports the page the dialog was
            // opened on, not the page current at cancel time.
            String bizTag = ActivityUtil.getPageName(activity);
            // Reusing the existing dialog means the setters below overwrite every field, tag and
            // listener, so a second show() with a changed mode fully replaces the first
            // configuration.
            if (this.dialog == null) {
                this.dialog = new UpgradeDialog(activity);
            }
            this.dialog.setTitle(activity.getString(R.string.version_update));
            this.dialog.setConfirmText(activity.getString(R.string.update_immediately));
            this.dialog.setApkInfo(apkName, apkSize);
            this.dialog.setApkSignature(apkSignature);
            this.dialog.setDescription(updateDesc);
            // The two branches differ in the tag, the button listener handed to the dialog, the
            // cancel listener and the statistic logged; both leave the dialog cancelable with the
            // same cancel text.
            if (forceUpgrade) {
                this.dialog.setCancelText(activity.getString(R.string.close));
                this.dialog.setTag("UPGRADE_FORCE");
                this.dialog.buttonListener = forceListener;
                this.dialog.setCancelable(true);
                this.dialog.setOnCancelListener(new ForceUpgradeCancelListener(this));
                StatTracker.getInstance().addRawStat("btn_upgradedialog`qzgx``", true);
            } else {
                this.dialog.setCancelText(activity.getString(R.string.close));
                this.dialog.setTag("UPGRADE");
                this.dialog.buttonListener = normalListener;
                this.dialog.setCancelable(true);
                this.dialog.setOnCancelListener(new NormalUpgradeCancelListener(this, bizTag));
                StatTracker.getInstance().addRawStat("btn_upgradedialog`zcgx``", true);
            }
            this.dialog.setOnDismissListener(new UpgradeDialogDismissListener(this));
        }
        // Reached even when no activity was found, so a dialog kept from an earlier show() is
        // displayed again; if none was ever created, nothing happens.
        if (this.dialog != null) {
            this.dialog.showDialog(true);
        }
    }

    @Override
    public final void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            // Clearing the reference forces the next show() to create a new dialog bound to the
            // then-current activity.
            this.dialog = null;
        }
    }
}
