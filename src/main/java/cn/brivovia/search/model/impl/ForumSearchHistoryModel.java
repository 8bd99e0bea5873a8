/*
 * Keeps recent forum and post search keywords in a DataAdapter and persists them to PrefStorage
 * under "forum_and_post_search_history" as a backtick-joined string. loadHistory submits a
 * LoadForumHistoryTask that reads that key and passes the parsed list to the callback; the task
 * does not fill history. In this class history is assigned only in clearHistory, so clearHistory
 * comes before the other methods use it.
 */
package cn.brivovia.search.model.impl;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.storage.prefs.PrefStorage;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.TaskPriority;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.search.model.DataCallback;
import cn.brivovia.search.model.SearchHistoryModel;

import java.util.List;

public final class ForumSearchHistoryModel implements SearchHistoryModel {
    DataAdapter<String> history;
    int maxSize;
    /**
     * Preference key that LoadForumHistoryTask reads back through this field.
     */
    String storageKey;

    public ForumSearchHistoryModel() {
        this("forum_and_post_search_history");
    }

    private ForumSearchHistoryModel(String str) {
        this(str, 10);
    }

    private ForumSearchHistoryModel(String str, int i) {
        this.maxSize = 10;
        this.storageKey = str;
    }

    @Override
    public final void clearHistory() {
        this.history = new DataAdapter<>();
    }

    @Override
    public final DataAdapter<String> getHistoryAdapter() {
        return this.history;
    }

    @Override
    public final void loadHistory(DataCallback<List<String>> dataCallback) {
        TaskExecutor.execute(new LoadForumHistoryTask(this, ThreadType.OTHER, TaskPriority.HIGHER, dataCallback));
    }

    @Override
    public final void deleteHistory() {
        // Empties the list in memory and removes the stored string, so a later load yields an
        // empty list.
        this.history.clearData();
        PrefStorage.init();
        PrefStorage.getInstance().remove(this.storageKey);
    }

    @Override
    public final void addHistory(String str) {
        String str2 = null;
        // A repeated keyword is taken out of its old slot; a new keyword at 10 entries pushes out
        // the last (oldest) one. Example: [a, b, c] plus c becomes [c, a, b].
        if (this.history.getDataCount() > 0) {
            int indexOf = this.history.data.indexOf(str);
            if (indexOf != -1) {
                this.history.data.remove(indexOf);
            } else if (this.history.getDataCount() >= 10) {
                this.history.data.remove(this.history.getDataCount() - 1);
            }
        }
        // Insertion at index 0 keeps the list ordered newest first.
        this.history.addItem(0, str);
        if (this.history.getDataCount() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            int i = 0;
            for (String str3 : this.history.data) {
                stringBuilder.append(str3);
                i++;
                // Backticks go only between entries: [c, a, b] is stored as "c`a`b".
                if (i < this.history.getDataCount()) {
                    stringBuilder.append('`');
                }
            }
            str2 = stringBuilder.toString();
        }
        if (str2 != null) {
            PrefStorage.init();
            PrefStorage.getInstance().putString(this.storageKey, str2);
        }
    }
}
