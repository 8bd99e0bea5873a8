/*
 * Handles the buttons of the H5 uninstall confirmation dialog opened from a my-games row. The left
 * button only closes the dialog. The right button closes it, sends a notification to remove the H5
 * game by id, then sends a package-uninstalled message carrying the row's installed info. Any
 * other view id leaves the dialog open.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.bundle.BundleBuilder;
import cn.brivovia.library.uilib.adapter.widget.dialog.CustomDialog;
import cn.brivovia.library.uilib.adapter.widget.dialog.OnDialogClickListener;

final class UninstallConfirmListener implements OnDialogClickListener {

    final MyGameViewHolder viewHolder;
    final MyGameItem item;

    UninstallConfirmListener(MyGameViewHolder viewHolder, MyGameItem item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public void onClick(CustomDialog dialog, View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                dialog.dismiss();
                break;
            case R.id.btn_right:
                dialog.dismiss();
                // getGameId yields the installed id here, because the dialog is opened only for
                // rows that have installed info.
                int gameId = item.getGameId();
                EventCenter.getInstance().getEnvironment().sendNotification("msg_remove_h5_game", new BundleBuilder().putInt("game_id", gameId).bundle);
                EventCenter.getInstance().getEnvironment().sendMessage(EventMessage.create("base_biz_package_uninstalled", new BundleBuilder().putParcelable("installed_game_info", item.installedGame).bundle));
                break;
            default:
                break;
        }
    }
}
