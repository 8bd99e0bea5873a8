/*
 * Treats a cancel of the normal upgrade dialog, such as the back key, as a refusal. reject is
 * shared with UpgradeListener: it stores the current time as the last refusal and records a stat
 * for the channel.
 */
package cn.brivovia.gamemanager.yz.activity;

import android.content.DialogInterface;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;

/** Dismissing a normal upgrade declines it: the client offers it again after 7 days. */
class UpgradeCancelListener implements DialogInterface.OnCancelListener {

    private final MainActivity activity;
    private final String channelId;

    UpgradeCancelListener(MainActivity activity, String channelId) {
        this.activity = activity;
        this.channelId = channelId;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        reject(channelId);
    }

    static void reject(String channelId) {
        BrivoViaClientApplication.getInstance().getPrefs().edit()
                .putLong("pref_last_reject_upgrade_timestamp", System.currentTimeMillis()).commit();
        StatManager.getInstance().addStat("btn_upgradecancel`zcgx`" + channelId + "`");
    }
}
