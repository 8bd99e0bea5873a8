package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.viewholder;

import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.pojo.MyTryPlayGame;
import cn.brivovia.gamemanager.game.view.DownloadClickHandler;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class DownloadButtonListener extends DownloadClickHandler {
    final MyTryPlayGameItemViewHolder holder;
    final MyTryPlayGame game;

    DownloadButtonListener(MyTryPlayGameItemViewHolder holder, MyTryPlayGame game) {
        this.holder = holder;
        this.game = game;
    }

    @Override
    public final boolean onDownloadClick(DownLoadItemDataWrapper wrapItem) {
        StatTracker.getInstance().addStat("btn_down", "", game.itemDataWrapper.getGameIdStr(), "");
        return true;
    }
}
