/*
 * Runs once the signature comparison is done and decides how a downloaded game goes over the
 * installed one. run only posts its work to the main thread, which closes the loading dialog and
 * then either installs record at once or shows the conflict dialog. Confirming the dialog leaves
 * record in the activity's pendingInstallRecord and starts uninstalling info.packageName.
 */
package cn.brivovia.gamemanager.yz.activity;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.biz.base.ui.ConfirmDialog;
import cn.brivovia.gamemanager.yz.biz.base.ui.DialogListener;
import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.model.pojo.InstalledGameInfo;

/**
 * Installing over an installed game: when its signature must be checked and does not match, the
 * user is asked to uninstall the installed one first (the package is installed once it is gone);
 * otherwise it is installed at once.
 */
class SignatureCheckTask implements Runnable {

    private final MainActivity activity;
    private final boolean signMatched;
    private final boolean checkSign;
    private final InstalledGameInfo info;
    private final DownloadRecord record;

    SignatureCheckTask(MainActivity activity, boolean signMatched, boolean checkSign,
            InstalledGameInfo info, DownloadRecord record) {
        this.activity = activity;
        this.signMatched = signMatched;
        this.checkSign = checkSign;
        this.info = info;
        this.record = record;
    }

    @Override
    public void run() {
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoadingDialog();
                // Only a required check that failed asks the user; when checkSign is false, the
                // game installs even if signMatched is false.
                if (checkSign && !signMatched) {
                    activity.showSignatureConflictDialog(new DialogListener() {
                        @Override
                        public void onConfirmDialogButtonClicked(int buttonId, ConfirmDialog dialog) {
                            if (buttonId == R.id.btnConfirm) {
                                // The record is stored before the uninstall starts so it is in
                                // place when the removal is reported.
                                activity.pendingInstallRecord = record;
                                activity.uninstallPackage(info.packageName);
                            }
                        }
                    });
                } else {
                    activity.installApk(record);
                }
            }
        });
    }
}
