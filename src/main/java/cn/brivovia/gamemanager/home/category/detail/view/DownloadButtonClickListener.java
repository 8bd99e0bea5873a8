/*
 * Reads the game's button state, passes the click to the shared home download helper with a source
 * tag made from "fl_" and the category tag, then starts the recommendation step for a download or
 * upgrade.
 */
package cn.brivovia.gamemanager.home.category.detail.view;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailButtonText;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;

/**
 * Does what a game's download button stands for; a download or upgrade that starts then shows the
 * games recommended with it.
 */
final class DownloadButtonClickListener implements View.OnClickListener {
    final CategoryDetailGameRecyclerView.GameViewHolder holder;

    DownloadButtonClickListener(CategoryDetailGameRecyclerView.GameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The state is read before handleClick because the click may change it. A button that
        // showed "download" still counts as a download here.
        GameDetailButtonText state = HomeDownloadButtonHelper.getButtonText(holder.gameItem);
        HomeDownloadButtonHelper.handleClick(view, holder.gameItem, "fl_" + holder.cateTag, "", "", view.getContext());
        if (state == GameDetailButtonText.DOWNLOAD_BTN_TEXT_DOWNLOAD || state == GameDetailButtonText.DOWNLOAD_BTN_TEXT_UPGRADE) {
            // The result listener is called at once with an empty bundle, right after the click is
            // handled.
            new DownloadResultListener(this).onResult(new Bundle());
        }
    }
}
