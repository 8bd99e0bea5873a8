/*
 * Writes the string "true" into KVCacheManager under the key "UCGC.game.hideFollowTip" when it
 * runs. It runs on the thread mode given to the constructor, which also passes its name string to
 * ThreadTask.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import cn.brivovia.library.storage.cache.KVCacheManager;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;

final class GameDetailHideFollowTipTask extends ThreadTask {
    final GameDetailNativePage page;

    GameDetailHideFollowTipTask(GameDetailNativePage gameDetailNativePage, String str, ThreadType taskMode) {
        super(str, taskMode);
        this.page = gameDetailNativePage;
    }

    @Override
    public final void run() {
        KVCacheManager.getInstance().put("UCGC.game.hideFollowTip", "true", 315360000, true);
    }
}
