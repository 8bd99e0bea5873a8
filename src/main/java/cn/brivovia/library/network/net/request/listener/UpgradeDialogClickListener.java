/*
 * Click handler for the upgrade dialog built by UpgradeRequiredListener. Any click closes the
 * dialog. Only the right-hand button starts a forced upgrade check against the current activity,
 * carrying the bizType from the server reply.
 */
package cn.brivovia.library.network.net.request.listener;

import android.view.View;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.gamemanager.upgrade.UpgradeChecker;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.widget.dialog.CustomDialog;
import cn.brivovia.library.uilib.adapter.widget.dialog.OnDialogClickListener;

final class UpgradeDialogClickListener implements OnDialogClickListener {
    final String bizType;
    final UpgradeRequiredListener owner;

    UpgradeDialogClickListener(UpgradeRequiredListener upgradeRequiredListener, String bizType) {
        this.owner = upgradeRequiredListener;
        this.bizType = bizType;
    }

    @Override
    public final void onClick(CustomDialog dialog, View view) {
        // Dismissed before the id check, so every button closes the dialog, including cancel.
        dialog.dismiss();
        switch (view.getId()) {
            case R.id.btn_right:
                UpgradeChecker checker = new UpgradeChecker(EventCenter.getInstance().getEnvironment().getCurrentActivity());
                checker.bizType = this.bizType;
                // The true argument is passed to the checker for this user-started check.
                checker.check(true);
                return;
            default:
                return;
        }
    }
}
