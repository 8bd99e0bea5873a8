/*
 * Handles clicks in the success dialog built by showReserveSuccessTips, reading the checkbox
 * through the same DialogContentView builder that made its content.
 */
package cn.brivovia.gamemanager.game.reserve;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.mygame.MyGamesManagerFragment;
import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.widget.dialog.CustomDialog;
import cn.brivovia.library.uilib.adapter.dialog.custom.DialogContentView;
import cn.brivovia.library.uilib.adapter.widget.dialog.OnDialogClickListener;

final class ReserveDialogClickListener implements OnDialogClickListener {
    final int gameId;
    final DialogContentView.Builder dialog;
    ReserveDialogClickListener(int gameId, DialogContentView.Builder dialog) {
        this.gameId = gameId;
        this.dialog = dialog;
    }

    /**
     * A click on the checkbox itself returns without dismissing. Any other click records the
     * checkbox state and then dismisses the dialog. Only the right button also opens
     * MyGamesManagerFragment on tab index 1.
     */
    @Override
    public final void onClick(CustomDialog reserveDialog, View v) {
        // 点击勾选框本身不关闭对话框
        if (v.getId() != R.id.cb_wifi_tips) {
            switch (v.getId()) {
                case R.id.btn_right: {
                    // 点击“查看预约游戏”,打开我的游戏页
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab_select_index", 1);
                    EventCenter.getInstance().getEnvironment().startFragment(MyGamesManagerFragment.class.getName(), bundle);
                    StatTracker.getInstance().addStat("btn_ckdy", "yy", String.valueOf(gameId));
                    break;
                }
                default:
                    break;
            }
            // Checked state is recorded for any dismissing click, left button included.
            if (dialog.isChecked()) {
                StatTracker.getInstance().addStat("wifi_auto", "xqy_xq", String.valueOf(gameId));
                // Key and value both come from gameId: 42 stores subscribe_42 = 42. It is written
                // only when the box is checked and never cleared here.
                AppEnvironment.getInstance().getPreferences().putInt("subscribe_" + gameId, gameId);
            }
            reserveDialog.dismiss();
        }
    }
}
