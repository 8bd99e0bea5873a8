/*
 * Forwards download list changes to the game detail page. Added, removed and updated events each
 * pass only the first wrapper of the list to onDownloadItemChanged.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

final class GameDetailDownloadListener implements DownloadItemsHost {
    final GameDetailNativePage page;

    GameDetailDownloadListener(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void onItemsAdded(List<? extends DownLoadItemDataWrapper> list) {
        // Expects at least one item: an empty list makes get(0) throw IndexOutOfBoundsException,
        // and items after the first are ignored.
        this.page.onDownloadItemChanged(list.get(0));
    }

    @Override
    public final void onItemsRemoved(List<? extends DownLoadItemDataWrapper> list) {
        this.page.onDownloadItemChanged(list.get(0));
    }

    @Override
    public final void onItemsUpdated(List<? extends DownLoadItemDataWrapper> list) {
        this.page.onDownloadItemChanged(list.get(0));
    }
}
