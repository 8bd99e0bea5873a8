package cn.brivovia.gamemanager.game.reserve.util;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.library.task.executor.model.NamedTask;
import cn.brivovia.library.task.executor.model.ThreadType;
import cn.brivovia.library.task.TaskDispatcher;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.util.Callback;

import java.util.List;

/**
 * Background half of notifyReserveStatusChanged. It fills in the reserve status, then posts the
 * callback to the UI thread.
 */
final class ReserveStatusNotifyTask extends NamedTask {

    final List items;
    
    final Callback listener;

    ReserveStatusNotifyTask(String name, ThreadType threadType, List items, Callback listener) {
        super(name, threadType);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The type is judged from the first item only, so the list must be non-empty and uniform.
        // Items of any other type come back unchanged.
        Object first = items.get(0);
        if (first instanceof DownLoadItemDataWrapper) {
            GameReserveUtil.fetchReserveStatusForDownloads(items);
        }
        if (first instanceof Game) {
            GameReserveUtil.fetchReserveStatus(items);
        }

        // Posted even when no fetch ran, so the caller always gets its list back.
        TaskDispatcher.executeOnUi(new ReserveStatusCallbackTask(this, "GameReserveUtil[run]", ThreadType.UI));
    }
}
