/*
 * Background task that carries one keyword from GameSuggestionPresenter.handleMessage to
 * loadSuggestions, running with the thread type and priority it is given (NETWORK and HIGHER
 * there). The keyword may be empty, in which case loadSuggestions sends nothing.
 */
package cn.brivovia.search.suggestion.autocomplete;

import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.TaskPriority;
import cn.brivovia.library.task.thread.model.ThreadType;

final class GameSuggestionQueryTask extends ThreadTask {

    final GameSuggestionPresenter presenter;

    final String keyword;

    GameSuggestionQueryTask(GameSuggestionPresenter gameSuggestionPresenter, ThreadType taskType, TaskPriority taskPriority, String str) {
        super(taskType, taskPriority);
        this.presenter = gameSuggestionPresenter;
        this.keyword = str;
    }

    @Override
    public final void run() {
        this.presenter.loadSuggestions(this.keyword);
    }
}
