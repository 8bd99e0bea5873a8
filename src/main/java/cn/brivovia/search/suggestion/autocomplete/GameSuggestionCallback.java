/*
 * Receives the game keyword query result as an ArrayList of suggestion items. A non-empty list
 * replaces the items adapter's data and the view's visibility is set from the adapter's count; a
 * null or empty list returns at once, leaving earlier items and visibility untouched. Errors are
 * only logged.
 */
package cn.brivovia.search.suggestion.autocomplete;

import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.LoadCallback;
import cn.brivovia.search.model.impl.SuggestionResult;

import java.util.ArrayList;

final class GameSuggestionCallback implements LoadCallback {

    final GameSuggestionPresenter presenter;

    GameSuggestionCallback(GameSuggestionPresenter gameSuggestionPresenter) {
        this.presenter = gameSuggestionPresenter;
    }

    @Override
    public final void onSuccess(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        ((SuggestionResult) this.presenter.model).items.setData(arrayList);
        ((SuggestionView) this.presenter.view).selectPosition(((SuggestionResult) this.presenter.model).items.getDataCount() > 0 ? 0 : 8);
    }

    @Override
    public final void onError(int i, String str) {
        StatLog.debug("WeakReferenceHandler#handleMessage  onFailed statusCode is: %d, errorMsg is : %s", Integer.valueOf(i), str);
    }
}
