package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.mygame.GameFollowManager;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;

/**
 * Refreshes the game's download record, install status and follow flag. It then posts
 * GameDetailUpdateUiTask with ThreadType.UI to apply the wrapper.
 */
final class GameDetailLoadGameTask extends ThreadTask {
    final Bundle args;
    final GameDetailNativePage page;

    GameDetailLoadGameTask(GameDetailNativePage gameDetailNativePage, ThreadType taskMode, Bundle bundle) {
        super(taskMode);
        this.page = gameDetailNativePage;
        this.args = bundle;
    }

    @Override
    public final void run() {
        DownLoadItemDataWrapper wrapper = DownLoadItemDataWrapper.wrapper(this.page.gameDetail.game);
        DownloadHelper.syncDownloadState(wrapper);
        ArrayList<DownLoadItemDataWrapper> arrayList = new ArrayList<>();
        arrayList.add(wrapper);
        // The state is synced once more through a one-element list.
        DownloadHelper.syncDownloadState(arrayList);
        this.page.isFollowed = GameFollowManager.getInstance().isGameFollowed(this.page.gameId);
        TaskExecutor.execute(new GameDetailUpdateUiTask(this, ThreadType.UI, wrapper));
    }
}
