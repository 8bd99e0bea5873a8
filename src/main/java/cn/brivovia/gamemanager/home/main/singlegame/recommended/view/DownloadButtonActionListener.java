/*
 * Reacts to the download button on a horizontal recommend cell. When the button showed download or
 * upgrade text, it either shows the owner's recommendation panel again or starts a new
 * recommendation for that game; any other button state does nothing.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailButtonText;
import cn.brivovia.gamemanager.home.main.home.view.VerticalGameItemView;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class DownloadButtonActionListener implements VerticalGameItemView.DownloadButtonListener {
    final HorizontalGameRecommendViewHolder owner;

    DownloadButtonActionListener(HorizontalGameRecommendViewHolder horizontalGameRecommendViewHolder) {
        this.owner = horizontalGameRecommendViewHolder;
    }

    @Override // cn.brivovia.gamemanager.home.main.home.view.VerticalGameItemView.DownloadButtonListener
    public final void onDownloadButtonClick(DownLoadItemDataWrapper downLoadItemDataWrapper, GameDetailButtonText gameDetailButtonText, GameDetailButtonText gameDetailButtonText2) {
        // Only the first button-text argument decides; the second is ignored, so states such as
        // pause or open fall through without effect.
        if (gameDetailButtonText == GameDetailButtonText.DOWNLOAD_BTN_TEXT_DOWNLOAD || gameDetailButtonText == GameDetailButtonText.DOWNLOAD_BTN_TEXT_UPGRADE) {
            if (this.owner.recommendHelper.isActive()) {
                this.owner.recommendHelper.showRecommend(downLoadItemDataWrapper);
            } else {
                // The stat's last field is the game id turned into text, so id 123 becomes "123";
                // the tag comes from the owner's recommendHelper.
                this.owner.recommendHelper.startRecommend(downLoadItemDataWrapper, 1, new StatInfo("", this.owner.recommendHelper.statTag, "", downLoadItemDataWrapper.getGameId() + ""));
            }
        }
    }
}
