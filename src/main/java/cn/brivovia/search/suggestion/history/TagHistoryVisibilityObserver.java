/*
 * Watches the forum history adapter, and on each change asks the bound view to show or hide
 * itself. It passes 0 when the adapter holds data and 8 otherwise, and selectPosition shows the
 * list only for 0. Nothing happens until bindData has set the view.
 */
package cn.brivovia.search.suggestion.history;

import java.util.Observable;
import java.util.Observer;

import cn.brivovia.search.model.SearchHistoryModel;

final class TagHistoryVisibilityObserver implements Observer {
    final TagHistoryPresenter presenter;

    TagHistoryVisibilityObserver(TagHistoryPresenter historyPresenter) {
        presenter = historyPresenter;
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (presenter.view != null) {
            ((HistoryViewContract) presenter.view).selectPosition(((SearchHistoryModel) presenter.model).getHistoryAdapter().getDataCount() > 0 ? 0 : 8);
        }
    }
}
