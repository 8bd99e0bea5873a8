/*
 * Wraps one download item as a Callable, so it can be handed to code that runs tasks. Calling it
 * puts the item in a one-element list and starts it through the batch download helper.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;

final class GameDetailDownloadAction implements java.util.concurrent.Callable<Object> {
    final DownLoadItemDataWrapper wrapper;
    final GameDetailNativePage page;


    GameDetailDownloadAction(GameDetailNativePage page, DownLoadItemDataWrapper wrapper) {
        super();
        this.page = page;
        this.wrapper = wrapper;
    }

    @Override
    public final Object call() {
        ArrayList<DownLoadItemDataWrapper> downloadItemsList = new ArrayList<>();
        downloadItemsList.add(this.wrapper);
        DownloadHelper.startDownloads(downloadItemsList);
        // The fresh object carries no data; it only gives the Callable a non-null result.
        return new Object();
    }
}
