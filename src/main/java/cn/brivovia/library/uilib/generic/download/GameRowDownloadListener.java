/*
 * Reacts to a download button tap on one game in a row. Every tap's wrapper goes to the click
 * report. The holder's tracker is notified when a download starts. For download or install taps,
 * the column's action style is applied.
 */
package cn.brivovia.library.uilib.generic.download;

import cn.brivovia.gamemanager.game.base.pojo.RecommendColumnStyle;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailButtonText;
import cn.brivovia.gamemanager.home.main.home.view.VerticalGameItemView;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.generic.model.RecommendGroup;

final class GameRowDownloadListener implements VerticalGameItemView.DownloadButtonListener {
    final RecommendGameRowHolder owner;
    final VerticalGameItemView itemView;

    GameRowDownloadListener(RecommendGameRowHolder owner, VerticalGameItemView itemView) {
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    public final void onDownloadButtonClick(DownLoadItemDataWrapper wrapper, GameDetailButtonText buttonText,
                                            GameDetailButtonText lastButtonText) {
        RecommendBaseHolder.reportRecommendClick(wrapper);
        // The tracker gets the icon view only for download taps, and only when a tracker is set.
        if (buttonText == GameDetailButtonText.DOWNLOAD_BTN_TEXT_DOWNLOAD && owner.listener != null) {
            owner.listener.onDownloadStarted(itemView.iconView);
        }

        if (buttonText == GameDetailButtonText.DOWNLOAD_BTN_TEXT_DOWNLOAD
                || buttonText == GameDetailButtonText.DOWNLOAD_BTN_TEXT_INSTALL) {
            RecommendColumnStyle style = owner.data.style;
            if (style != null) {
                // Action style 2 asks the group for one game and swaps it into this slot. Style 1
                // expands the recommendation panel under the row, or refreshes it with this game
                // if it is already open. Other styles and a null style do nothing further.
                if (style.getActionStyle() == 2) {
                    /**
                     * 替换当前游戏
                     */
                    RecommendGroup column = owner.data.group;
                    column.loadItems(1, new RecommendDownloadListener(this, column));

                } else if (style.getActionStyle() == 1) {
                    /**
                     * 展开推荐
                     */
                    if (owner.recommendView.isExpanded()) {
                        owner.recommendView.refresh(wrapper);
                    } else {
                        // The stat carries the source tag and the game id as text.
                        StatInfo stat = new StatInfo("", owner.sourceTag, "", wrapper.getGameId() + "");
                        owner.recommendView.expand(wrapper, 1, stat);
                    }
                }
            }
        }
    }

}
