/*
 * Any cancel of the dialog it is attached to, such as by the back key, calls exitApp on the held
 * MainActivity.
 */
package cn.brivovia.gamemanager.yz.activity;

import android.content.DialogInterface;

/** Dismissing a forced upgrade leaves the client. */
class ForceUpgradeCancelListener implements DialogInterface.OnCancelListener {

    private final MainActivity activity;

    ForceUpgradeCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.exitApp();
    }
}
