/*
 * Handles a tap on the download button of an expandable recommendation row. It reports the click,
 * lets the holder's listener react when the button reads as download, and passes the click to
 * HomeDownloadButtonHelper. The source tag it sends is built from the holder's tag and the column
 * id. When the button read download or install, the column's action style picks a follow-up. Style
 * 2 asks the row's RecommendGroup for one replacement game and hands it to DownloadResultCallback,
 * and style 1 expands or refreshes the holder's ExpandDownloadRecommendView.
 */
package cn.brivovia.library.uilib.generic.download;

import android.view.View;

import cn.brivovia.gamemanager.game.base.pojo.RecommendColumnStyle;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailButtonText;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadClickListener;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.uilib.generic.model.GameItem;
import cn.brivovia.library.uilib.generic.model.RecommendGroup;

final class ActionClickListener extends HomeDownloadClickListener {
    final ExpandRecommendHolder holder;

    ActionClickListener(ExpandRecommendHolder expandRecommendHolder) {
        this.holder = expandRecommendHolder;
    }

    @Override
    public final void onViewClick(View view) {
        ExpandRecommendHolder.reportRecommendClick(((GameItem) this.holder.data).downloadItem);
        // The text is kept in a local before handleClick runs, so the later checks use the text as
        // it was at the moment of the tap.
        GameDetailButtonText gameDetailButtonText = this.holder.itemView.downloadButton.buttonText;
        if (gameDetailButtonText == GameDetailButtonText.DOWNLOAD_BTN_TEXT_DOWNLOAD && this.holder.listener != null) {
            this.holder.listener.onDownloadStarted(this.holder.itemView.iconView);
        }
        // Tag example: sourceTag "home" and columnId "12" give "home_12"; the two empty strings
        // and the context complete the helper's arguments.
        HomeDownloadButtonHelper.handleClick(view, ((GameItem) this.holder.data).downloadItem, this.holder.sourceTag + "_" + ((GameItem) this.holder.data).columnId, "", "", ((RecommendBaseHolder) this.holder).itemView.getContext());
        if (gameDetailButtonText == GameDetailButtonText.DOWNLOAD_BTN_TEXT_DOWNLOAD || gameDetailButtonText == GameDetailButtonText.DOWNLOAD_BTN_TEXT_INSTALL) {
            RecommendColumnStyle recommendColumnStyle = ((GameItem) this.holder.data).style;
            if (recommendColumnStyle.getActionStyle() == 2) {
                // Swap the clicked game for a fresh recommendation
                RecommendGroup recommendGroup = ((GameItem) this.holder.data).group;
                recommendGroup.loadItems(1, new DownloadResultCallback(this, recommendGroup));
            } else if (recommendColumnStyle.getActionStyle() == 1) {
                // An already expanded view only refreshes its content with the item; a collapsed
                // one expands with a StatInfo carrying the source tag and the game id.
                if (this.holder.gameView.isExpanded()) {
                    this.holder.gameView.refresh(((GameItem) this.holder.data).downloadItem);
                } else {
                    this.holder.gameView.expand(((GameItem) this.holder.data).downloadItem, 1, new StatInfo("", this.holder.sourceTag, "", "" + ((GameItem) this.holder.data).downloadItem.getGameId()));
                }
            }
        }
    }
}
