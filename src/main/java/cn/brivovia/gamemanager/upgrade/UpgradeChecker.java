/*
 * Wraps the check package's UpgradeChecker for an Activity. check records whether the user asked
 * and starts the server check with this object as callback, and the answer comes back to onSuccess
 * or onError. The last result is kept in a field because onConfirm, called later from the dialog,
 * reads its appUrl. bizType can be set before check to pass a business type along.
 */
package cn.brivovia.gamemanager.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.dialog.UpgradeDialog;
import cn.brivovia.library.util.LoadCallback;

/**
 * Asks the server for a new client version (upgrade.check.UpgradeChecker) and, when there is one,
 * puts up the upgrade dialog, forced or normal as the server says. Confirming opens the apk's
 * address so the new version is fetched.
 */
public final class UpgradeChecker implements LoadCallback<ClientUpgradeResult>, UpgradeDialog.ButtonListener {
    private final Activity activity;
    public String bizType;
    private boolean userTriggered;
    private ClientUpgradeResult result;

    public UpgradeChecker(Activity activity) {
        this.activity = activity;
    }

    /** userTriggered: the user asked, so "no new version" and errors are told to them too. */
    public void check(boolean userTriggered) {
        this.userTriggered = userTriggered;
        cn.brivovia.gamemanager.upgrade.check.UpgradeChecker.checkNewVersion(activity, bizType, false, this);
    }

    @Override
    public void onSuccess(ClientUpgradeResult result) {
        // The result is stored even when null, so the field always holds the latest answer.
        this.result = result;
        if (result == null) {
            if (userTriggered) {
                Toast.makeText(activity, R.string.upgrade_latest_version, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        new UpgradeDialogHelper(result.description, result.apkName, result.apkSize, result.apkSignature, result.force, this, this).show();
    }

    @Override
    public void onError(int errCode, String msg) {
        // A check the user did not ask for fails silently.
        if (userTriggered) {
            Toast.makeText(activity, R.string.upgrade_check_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConfirm(UpgradeDialog dialog) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.appUrl));
        // Opens appUrl in whatever app handles ACTION_VIEW for it, started in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
