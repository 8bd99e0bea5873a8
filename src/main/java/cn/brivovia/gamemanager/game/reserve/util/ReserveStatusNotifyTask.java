/*
 * Background task that fills reserve statuses into a list and then posts ReserveStatusCallbackTask
 * to the UI thread.
 */
package cn.brivovia.gamemanager.game.reserve.util;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.util.ResultCallback;

import java.util.List;

final class ReserveStatusNotifyTask extends ThreadTask {

    final List items;
    
    final ResultCallback listener;

    ReserveStatusNotifyTask(String name, ThreadType threadType, List items, ResultCallback listener) {
        super(name, threadType);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Only the first element's type is checked, so the list must hold one kind of item. A list
        // of any other type skips the fetch, but the callback still runs. items must be non-empty,
        // which notifyReserveStatusChanged guarantees before creating this task.
        Object first = items.get(0);
        if (first instanceof DownLoadItemDataWrapper) {
            GameReserveUtil.fetchReserveStatusForDownloads(items);
        }
        if (first instanceof Game) {
            GameReserveUtil.fetchReserveStatus(items);
        }

        TaskExecutor.post(new ReserveStatusCallbackTask(this, "GameReserveUtil[run]", ThreadType.UI));
    }
}
