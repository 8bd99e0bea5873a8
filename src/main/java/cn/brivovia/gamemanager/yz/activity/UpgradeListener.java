/*
 * Handles the buttons of the normal upgrade dialog. Confirm records a stat and hands url to the
 * activity's upgrade service. Any other button goes through UpgradeCancelListener.reject, so a
 * refusal by button and a refusal by cancel are stored the same way.
 */
package cn.brivovia.gamemanager.yz.activity;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.biz.base.ui.ConfirmDialog;
import cn.brivovia.gamemanager.yz.biz.base.ui.DialogListener;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;

/** A normal upgrade: downloaded in the background, or declined (not offered again for 7 days). */
class UpgradeListener implements DialogListener {

    private final MainActivity activity;
    private final String channelId;
    private final String url;

    UpgradeListener(MainActivity activity, String channelId, String url) {
        this.activity = activity;
        this.channelId = channelId;
        this.url = url;
    }

    @Override
    public void onConfirmDialogButtonClicked(int buttonId, ConfirmDialog dialog) {
        if (buttonId == R.id.btnConfirm) {
            StatManager.getInstance().addStat("btn_upgradeok`zcgx`" + channelId + "`");
            // Unlike the forced upgrade, no download starts in the activity and the client keeps
            // running.
            activity.startUpgradeService(url);
        } else {
            UpgradeCancelListener.reject(channelId);
        }
    }
}
