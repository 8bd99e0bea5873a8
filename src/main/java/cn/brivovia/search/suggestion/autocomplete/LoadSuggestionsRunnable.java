/*
 * A pool task that, when run, asks the presenter to fetch suggestions for the keyword fixed when
 * it was built. The request and completion listener go to PoolTask. Because the keyword is final,
 * a new keyword needs a new task.
 */
package cn.brivovia.search.suggestion.autocomplete;

import cn.brivovia.library.thread.pool.task.PoolTask;
import cn.brivovia.library.thread.pool.task.TaskCompleteListener;
import cn.brivovia.library.thread.pool.task.TaskRequest;

final class LoadSuggestionsRunnable extends PoolTask {

    final AutoCompletePresenter presenter;

    final String keyword;

    LoadSuggestionsRunnable(AutoCompletePresenter taskManager, TaskRequest request, TaskCompleteListener completeListener,
        String keyword) {
        super(request, completeListener);
        this.presenter = taskManager;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        presenter.requestSuggestions(keyword);
    }
}
