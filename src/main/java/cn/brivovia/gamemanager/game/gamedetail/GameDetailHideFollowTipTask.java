package cn.brivovia.gamemanager.game.gamedetail;

import cn.brivovia.library.storage.cache.CacheManager;
import cn.brivovia.library.thread.task.base.Task;
import cn.brivovia.library.thread.task.base.TaskMode;

final class GameDetailHideFollowTipTask extends Task {
    final GameDetailNativePage page;

    GameDetailHideFollowTipTask(GameDetailNativePage gameDetailNativePage, String str, TaskMode taskMode) {
        super(str, taskMode);
        this.page = gameDetailNativePage;
    }

    @Override
    public final void run() {
        // Repeated runs rewrite the same entry. The value is the string "true".
        CacheManager.getInstance().put("UCGC.game.hideFollowTip", "true", 315360000, true);
    }
}
