/*
 * Applies a freshly synced download wrapper to the game detail page on the thread type it is
 * given. The page's wrapper list is made to hold only this wrapper, hasLocalGame is set from its
 * install state, and the game info is refreshed with the arguments held by GameDetailLoadGameTask.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;

final class GameDetailUpdateUiTask extends ThreadTask {
    final GameDetailLoadGameTask loadTask;
    final DownLoadItemDataWrapper wrapper;

    GameDetailUpdateUiTask(GameDetailLoadGameTask gameDetailLoadGameTask, ThreadType taskMode, DownLoadItemDataWrapper downLoadItemDataWrapper) {
        super(taskMode);
        this.loadTask = gameDetailLoadGameTask;
        this.wrapper = downLoadItemDataWrapper;
    }

    @Override
    public final void run() {
        // A page without an activity is skipped, so a result that arrives after the page is gone
        // changes nothing.
        if (this.loadTask.page.getActivity() != null) {
            if (this.loadTask.page.downloadWrappers == null) {
                this.loadTask.page.downloadWrappers = new ArrayList<>();
            } else {
                this.loadTask.page.downloadWrappers.clear();
            }
            this.loadTask.page.downloadWrappers.add(this.wrapper);
            // True for an installed game or one that needs an upgrade; e.g. a game that is not
            // installed and has no upgrade gives false.
            this.loadTask.page.hasLocalGame = this.wrapper.isInstalled() || this.wrapper.needUpgrade();
            this.loadTask.page.refreshGameInfo(this.loadTask.args);
        }
    }
}
