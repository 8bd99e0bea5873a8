/*
 * Presenter for TagHistoryView, backed by a ForumSearchHistoryModel. onCreate must run before
 * bindData, because every other method casts and uses the model that onCreate creates;
 * TagHistoryView.initView makes this call itself. addKeyword and clearHistory pass straight
 * through to the model's add and delete calls.
 */
package cn.brivovia.search.suggestion.history;

import android.os.Bundle;

import cn.brivovia.search.base.mvp.BasePresenter;
import cn.brivovia.search.model.SearchHistoryModel;
import cn.brivovia.search.model.impl.ForumSearchHistoryModel;

public final class TagHistoryPresenter extends BasePresenter {
    @Override
    public final void bindData(Object data) {
        // The observer is registered and the adapter is handed to the view before loadHistory
        // starts, so both are in place when the loaded list is set on the adapter.
        view = (HistoryViewContract) data;

        ((SearchHistoryModel) model).clearHistory();
        ((SearchHistoryModel) model).getHistoryAdapter().addObserver(new TagHistoryVisibilityObserver(this));
        ((HistoryViewContract) view).setDataSource(((SearchHistoryModel) model).getHistoryAdapter());
        ((SearchHistoryModel) model).loadHistory(new TagHistoryDataCallback(this));
    }

    @Override
    public final void onCreate(final Bundle extras) {
        model = new ForumSearchHistoryModel();
    }

    public final void addKeyword(String keyword) {
        ((SearchHistoryModel) model).addHistory(keyword);
    }

    public final void clearHistory() {
        ((SearchHistoryModel) model).deleteHistory();
    }
}
