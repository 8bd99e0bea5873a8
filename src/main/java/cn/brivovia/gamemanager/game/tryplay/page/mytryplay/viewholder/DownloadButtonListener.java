/*
 * Handles the download button of one list row. A click hands the bound game's wrapper and this
 * handler to HomeDownloadButtonHelper, and statDownload logs a download stat for that game.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.viewholder;

import android.view.View;

import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.pojo.MyTryPlayGame;
import cn.brivovia.gamemanager.home.main.home.DownloadButtonHandler;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class DownloadButtonListener extends DownloadButtonHandler implements View.OnClickListener {
    final MyTryPlayGameItemViewHolder holder;
    final MyTryPlayGame game;

    DownloadButtonListener(MyTryPlayGameItemViewHolder holder, MyTryPlayGame game) {
        this.holder = holder;
        this.game = game;
    }

    @Override
    public final void onClick(View v) {
        // Passes this as the DownloadButtonHandler so the helper can call statDownload back; the
        // last argument is null.
        HomeDownloadButtonHelper.handleDownloadClick(v, game.itemDataWrapper, this, null);
    }

    @Override
    public final void statDownload(DownLoadItemDataWrapper wrapItem) {
        // Takes the game id from the bound game rather than from the wrapItem argument.
        StatTracker.getInstance().addStat("btn_down", "", game.itemDataWrapper.getGameIdStr(), "");
    }
}
