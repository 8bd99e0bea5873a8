/*
 * Handles taps on a game row's download button by running the pay-first step for the holder's
 * item, passing a DownloadStatusCallback whose onSuccess performs the actual download-button
 * action.
 */
package cn.brivovia.gamemanager.game.mygame.model;

import android.view.View;

import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;

final class DownloadButtonClickListener implements View.OnClickListener {
    final GameListAdapter.GameItemViewHolder holder;

    DownloadButtonClickListener(GameListAdapter.GameItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        HomeDownloadButtonHelper.handlePayFirst(holder.downloadItem, new DownloadStatusCallback(this, v), "yglb");
    }
}
