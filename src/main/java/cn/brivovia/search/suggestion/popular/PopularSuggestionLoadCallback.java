/*
 * Load callback that feeds a successful result into the presenter's selection model and records an
 * error stat on failure. The result must be a Bundle carrying the tag list, a slot id and per-item
 * checked flags.
 */
package cn.brivovia.search.suggestion.popular;

import android.os.Bundle;

import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.util.LoadCallback;
import cn.brivovia.search.model.SearchSelectionModel;

import java.util.ArrayList;

final class PopularSuggestionLoadCallback implements LoadCallback {
    final PopularSuggestionPresenter presenter;

    PopularSuggestionLoadCallback(PopularSuggestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        Bundle data = (Bundle) result;
        ArrayList<String> dataList = data.getStringArrayList("bundle_data");
        String slotId = data.getString("slotId");
        boolean[] isOps = data.getBooleanArray("isOps");
        // A null tag list is logged as size 0 but is still passed on to setData.
        StatLog.log("PopularSuggestionPresenter#data size %d", dataList == null ? 0 : dataList.size());
        ((SearchSelectionModel) presenter.model).getItemAdapter().setData(dataList);
        ((SearchSelectionModel) presenter.model).addItem(slotId);
        ((SearchSelectionModel) presenter.model).setCheckedStates(isOps);
    }

    @Override
    public void onError(int errorCode, String msg) {
        // After the error stat, the item adapter's observers are notified, so
        // PresenterDataObserver re-checks whether the section should hide.
        StatTracker.getInstance().addStat("loadingerror", "ss_rmss");
        StatLog.log("PopularSuggestionPresenter#data fail");
        ((SearchSelectionModel) presenter.model).getItemAdapter().notifyObservers();
    }
}
