/*
 * Handles the two buttons of the forced-upgrade dialog. Confirm records a stat tagged with the
 * channel id and has the main activity download the package from url; any other button makes the
 * main activity exit.
 */
package cn.brivovia.gamemanager.yz.activity;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.biz.base.ui.ConfirmDialog;
import cn.brivovia.gamemanager.yz.biz.base.ui.DialogListener;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;

/** A forced upgrade: upgrade now (downloaded in front of the user) or leave the client. */
class ForceUpgradeListener implements DialogListener {

    private final MainActivity activity;
    private final String channelId;
    private final String url;

    ForceUpgradeListener(MainActivity activity, String channelId, String url) {
        this.activity = activity;
        this.channelId = channelId;
        this.url = url;
    }

    @Override
    public void onConfirmDialogButtonClicked(int buttonId, ConfirmDialog dialog) {
        // Every button id but btnConfirm falls to the exit branch, so there is no third outcome
        // here.
        if (buttonId == R.id.btnConfirm) {
            // The channel id is placed between backquotes at the end of the stat key, e.g. channel
            // "12" gives a key ending in `12`.
            StatManager.getInstance().addStat("btn_upgradeok`qzgx`" + channelId + "`");
            activity.downloadUpgradeApk(url);
        } else {
            activity.exitApp();
        }
    }
}
