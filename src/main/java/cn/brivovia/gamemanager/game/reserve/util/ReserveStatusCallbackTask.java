/*
 * UI-thread task that passes the notify task's list to its callback after the background status
 * fetch. If the callback is null, nothing is delivered.
 */
package cn.brivovia.gamemanager.game.reserve.util;

import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;

final class ReserveStatusCallbackTask extends ThreadTask {

    final ReserveStatusNotifyTask notifyTask;

    ReserveStatusCallbackTask(ReserveStatusNotifyTask task, String taskName, ThreadType threadType) {
        super(taskName, threadType);
        this.notifyTask = task;
    }

    @Override
    public final void run() {
        if (notifyTask.listener != null) {
            notifyTask.listener.onResult(notifyTask.items);
        }
    }
}
