/*
 * Continues a pay-first download after a successful purchase from a my-games row. onSuccess marks
 * the wrapped game as bought and sets its bind status. It then runs the same download click
 * handling a non-pay-first game gets, using the tapped view and a FollowGameButtonHandler.
 * onFailure does nothing, so the row stays as it was.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.view.View;

import cn.brivovia.gamemanager.game.base.pojo.Status;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;

final class PurchaseCallback implements HomeDownloadButtonHelper.HomeDownloadCallback {

    final MyGameViewHolder viewHolder;
    final MyGameItem item;
    final View view;

    PurchaseCallback(MyGameViewHolder viewHolder, MyGameItem item, View view) {
        this.viewHolder = viewHolder;
        this.item = item;
        this.view = view;
    }


    @Override
    public void onSuccess(int tag) {
        // 更改购买状态，然后引导下载
        item.downloadItem.getGame().setUcIdBought(true);
        // The flags change before the download call, so later binds of this row take the bought
        // branch and hide the pay labels.
        item.downloadItem.getGame().setBindStatus(Status.EQUAL_CURRENT_UT);

        viewHolder.itemView.getContext();
        HomeDownloadButtonHelper.handleDownloadClick(view, item.downloadItem, new FollowGameButtonHandler("grzy_wdyx", "", ""), new HomeDownloadButtonHelper.HomeDownloadCallback() {
            @Override
            public void onSuccess(int tag) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void onFailure(String msg) {

    }
}
