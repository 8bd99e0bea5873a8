/*
 * Observer on the presenter's tag adapter that hides the hot-search view once both the recommended
 * list and the tag data are empty. It never shows the view; RecommendRequestCallback does that.
 */
package cn.brivovia.search.suggestion.popular;

import android.view.View;

import java.util.Observable;
import java.util.Observer;

import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.search.model.SearchSelectionModel;

final class PresenterDataObserver implements Observer {
    final PopularSuggestionPresenter presenter;

    PresenterDataObserver(PopularSuggestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void update(Observable o, Object arg) {
        // This value is only logged; the hide decision below reads the data count again.
        int visibility = ((SearchSelectionModel) presenter.model).getItemAdapter().getDataCount() > 0 ? View.VISIBLE : View.GONE;
        StatLog.log("PopularSuggestionPresenter#update %d", visibility);
        if (presenter.view != null && ((presenter.recommendList == null || (presenter.recommendList.size() <= 0)))
                && ((SearchSelectionModel) presenter.model).getItemAdapter().getDataCount() <= 0) {
            ((PopularSuggestionView) presenter.view).selectPosition(View.GONE);
        }
    }
}
