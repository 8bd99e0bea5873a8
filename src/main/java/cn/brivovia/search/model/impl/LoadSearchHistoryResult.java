/*
 * Runnable that LoadSearchHistoryTask posts to pass the parsed search history list to that task's
 * DataCallback through accept.
 */
package cn.brivovia.search.model.impl;

import java.util.List;

final class LoadSearchHistoryResult implements Runnable {
    final LoadSearchHistoryTask task;
    final List history;

    LoadSearchHistoryResult(LoadSearchHistoryTask loadSearchHistoryTask, List list) {
        this.task = loadSearchHistoryTask;
        this.history = list;
    }

    @Override
    public final void run() {
        this.task.callback.accept(this.history);
    }
}
