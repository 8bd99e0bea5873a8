/*
 * Reads the search history string from PrefStorage and splits it into a list for a DataCallback.
 * It runs as a ThreadTask submitted by DefaultSearchHistoryModel.loadHistory and reads that
 * model's storageKey. It returns the result by posting a LoadSearchHistoryResult through
 * TaskExecutor.post.
 */
package cn.brivovia.search.model.impl;

import android.text.TextUtils;

import cn.brivovia.library.storage.prefs.PrefStorage;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.TaskPriority;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.search.model.DataCallback;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

final class LoadSearchHistoryTask extends ThreadTask {
    final DefaultSearchHistoryModel model;
    final DataCallback callback;

    LoadSearchHistoryTask(DefaultSearchHistoryModel searchHistoryModel, ThreadType taskType, TaskPriority taskPriority, DataCallback dataCallback) {
        super(taskType, taskPriority);
        this.model = searchHistoryModel;
        this.callback = dataCallback;
    }

    @Override
    public final void run() {
        PrefStorage.init();
        // A missing key falls back to "", giving an empty list instead of null.
        String stored = PrefStorage.getInstance().getString(this.model.storageKey, "");
        List linkedList = new LinkedList();
        if (!TextUtils.isEmpty(stored)) {
            // Backtick is the separator addHistory uses; consecutive backticks yield no empty
            // entries, e.g. "x``y" gives [x, y].
            StringTokenizer stringTokenizer = new StringTokenizer(stored, "`");
            while (stringTokenizer.hasMoreTokens()) {
                String nextToken = stringTokenizer.nextToken();
                if (!TextUtils.isEmpty(nextToken)) {
                    linkedList.add(nextToken);
                }
            }
        }
        TaskExecutor.post(new LoadSearchHistoryResult(this, linkedList));
    }
}
