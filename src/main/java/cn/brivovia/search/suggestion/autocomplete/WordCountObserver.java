/*
 * Whenever the word adapter notifies observers, shows the suggestion view (0, View.VISIBLE) if it
 * has words and hides it (8, View.GONE) otherwise; with no view bound yet it does nothing.
 */
package cn.brivovia.search.suggestion.autocomplete;

import cn.brivovia.search.model.AutoCompleteModel;

import java.util.Observable;
import java.util.Observer;

final class WordCountObserver implements Observer {

    final SuggestionPresenter presenter;

    WordCountObserver(SuggestionPresenter suggestionPresenter) {
        this.presenter = suggestionPresenter;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        if (this.presenter.view != null) {
            ((SuggestionView) this.presenter.view).selectPosition(((AutoCompleteModel) this.presenter.model).getAutoCompleteAdapter().getDataCount() > 0 ? 0 : 8);
        }
    }
}
