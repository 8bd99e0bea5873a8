/*
 * On each notification from the Observable it is registered with, it shows the presenter's view
 * when the autocomplete adapter holds at least one item and hides it otherwise. With no view
 * attached yet, the update is skipped.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.view.View;

import java.util.Observable;
import java.util.Observer;

import cn.brivovia.search.model.AutoCompleteModel;

final class SuggestionVisibilityObserver implements Observer {

    final AutoCompletePresenter presenter;

    SuggestionVisibilityObserver(AutoCompletePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (presenter.view != null) {
            ((SuggestionView) presenter.view).selectPosition(((AutoCompleteModel) presenter.model).getAutoCompleteAdapter().getDataCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
