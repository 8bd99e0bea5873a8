/*
 * Continues a download-button tap after the pay-first step: on success it performs the download
 * click on the row's progress button and wires in DownloadStatCallback for statistics.
 */
package cn.brivovia.gamemanager.game.mygame.model;

import android.view.View;

import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.library.uilib.adapter.cpb.CircularProgressButton;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class DownloadStatusCallback implements HomeDownloadButtonHelper.HomeDownloadCallback {
    final DownloadButtonClickListener clickListener;
    final View view;

    DownloadStatusCallback(DownloadButtonClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public final void onSuccess(int action) {
        // The button and item are read from the holder when this callback fires, not when the tap
        // happened, so a rebind in between changes which item is acted on.
        CircularProgressButton circularProgressButton = clickListener.holder.gameItemView.downloadButton;
        DownLoadItemDataWrapper downloadItem = clickListener.holder.downloadItem;
        view.getContext();

        HomeDownloadButtonHelper.handleDownloadClick(circularProgressButton, downloadItem, new DownloadStatCallback(this), null);
    }

    @Override
    public final void onFailure(String text) {

    }
}
