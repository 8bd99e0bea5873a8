/*
 * Forwards download-button clicks from a recommended game item to the RecommendBlockView's
 * itemListener, passing all three arguments unchanged.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailButtonText;
import cn.brivovia.gamemanager.home.main.home.view.VerticalGameItemView;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class ItemClickForwarder implements VerticalGameItemView.DownloadButtonListener {
    final RecommendBlockView owner;

    ItemClickForwarder(RecommendBlockView recommendBlockView) {
        this.owner = recommendBlockView;
    }

    @Override
    public final void onDownloadButtonClick(DownLoadItemDataWrapper downLoadItemDataWrapper, GameDetailButtonText gameDetailButtonText, GameDetailButtonText gameDetailButtonText2) {
        // The listener is read at click time, so it may be set after the items are built; while it
        // is null, the click is dropped.
        if (this.owner.itemListener != null) {
            this.owner.itemListener.onDownloadButtonClick(downLoadItemDataWrapper, gameDetailButtonText, gameDetailButtonText2);
        }
    }
}
