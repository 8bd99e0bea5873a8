/*
 * Background task that carries one keyword from SuggestionPresenter.handleMessage to
 * loadSuggestions, running with the thread type and priority it is given (NETWORK and HIGHER
 * there). The keyword may be empty and is passed on as it is.
 */
package cn.brivovia.search.suggestion.autocomplete;

import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.TaskPriority;
import cn.brivovia.library.task.thread.model.ThreadType;

final class SuggestionQueryTask extends ThreadTask {

    final SuggestionPresenter presenter;

    final String keyword;

    SuggestionQueryTask(SuggestionPresenter suggestionPresenter, ThreadType taskType, TaskPriority taskPriority, String str) {
        super(taskType, taskPriority);
        this.presenter = suggestionPresenter;
        this.keyword = str;
    }

    @Override
    public final void run() {
        this.presenter.loadSuggestions(this.keyword);
    }
}
