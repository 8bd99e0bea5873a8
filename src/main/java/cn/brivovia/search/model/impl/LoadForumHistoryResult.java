/*
 * Runnable that LoadForumHistoryTask posts to deliver the parsed forum history list to that task's
 * DataCallback through accept.
 */
package cn.brivovia.search.model.impl;

import java.util.List;

final class LoadForumHistoryResult implements Runnable {
    final LoadForumHistoryTask task;
    final List history;

    LoadForumHistoryResult(LoadForumHistoryTask loadForumHistoryTask, List list) {
        this.task = loadForumHistoryTask;
        this.history = list;
    }

    @Override
    public final void run() {
        this.task.callback.accept(this.history);
    }
}
