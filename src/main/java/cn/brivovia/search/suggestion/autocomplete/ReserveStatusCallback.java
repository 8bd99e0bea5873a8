/*
 * After the reserve-status check started in SuggestionPresenter.onNotify, calls bind(null, 0) on
 * the view's game item; when the presenter has no view it does nothing.
 */
package cn.brivovia.search.suggestion.autocomplete;

import cn.brivovia.library.util.ResultCallback;

final class ReserveStatusCallback implements ResultCallback {

    final SuggestionPresenter presenter;

    ReserveStatusCallback(SuggestionPresenter suggestionPresenter) {
        this.presenter = suggestionPresenter;
    }

    @Override
    public final void onResult(Object obj) {
        if (this.presenter.view != null) {
            ((SuggestionView) this.presenter.view).getGameView().bind(null, 0);
        }
    }
}
