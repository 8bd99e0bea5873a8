/*
 * Receives the history that the model loads in HistoryPresenter.bindData and stores it in the
 * model's history adapter, which both the list view and the visibility observer read. The loaded
 * object must be a List whose items are keyword strings.
 */
package cn.brivovia.search.suggestion.history;

import java.util.List;

import cn.brivovia.search.model.DataCallback;
import cn.brivovia.search.model.SearchHistoryModel;

final class HistoryDataCallback implements DataCallback {
    final HistoryPresenter presenter;

    HistoryDataCallback(HistoryPresenter historyPresenter) {
        presenter = historyPresenter;
    }

    @Override
    public final void accept(Object data) {
        List<String> list = (List<String>) data;
        ((SearchHistoryModel) presenter.model).getHistoryAdapter().setData(list);
    }
}
