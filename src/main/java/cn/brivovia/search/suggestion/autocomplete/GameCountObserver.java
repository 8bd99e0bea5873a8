/*
 * Keeps the game suggestion screen in step with its item count whenever the items adapter notifies
 * observers: the list becomes visible (0) with at least one item and gone (8) with none, and the
 * hint view is hidden once items exist. Nothing here shows the hint again.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.view.View;

import cn.brivovia.search.model.impl.SuggestionResult;

import java.util.Observable;
import java.util.Observer;

final class GameCountObserver implements Observer {

    final GameSuggestionPresenter presenter;

    GameCountObserver(GameSuggestionPresenter gameSuggestionPresenter) {
        this.presenter = gameSuggestionPresenter;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        int dataCount = ((SuggestionResult) this.presenter.model).items.getDataCount();
        if (this.presenter.view != null) {
            ((SuggestionView) this.presenter.view).selectPosition(dataCount > 0 ? 0 : 8);
        }
        if (dataCount <= 0 || this.presenter.hintView == null) {
            return;
        }
        this.presenter.hintView.setVisibility(View.GONE);
    }
}
