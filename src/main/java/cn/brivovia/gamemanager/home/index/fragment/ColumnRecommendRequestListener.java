/*
 * Fills the column recommend page from the first RecommendColumn in the "result" list and switches
 * the fragment's state view between the empty, content and error states.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.RecommendColumn;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;

import java.util.ArrayList;

final class ColumnRecommendRequestListener implements RequestManager.ResultCallback {
    final ColumnRecommendMoreFragment fragment;

    ColumnRecommendRequestListener(ColumnRecommendMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle bundle) {
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("result");
        // A null or empty result shows the empty state; columns after the first are ignored.
        if (parcelableArrayList == null || parcelableArrayList.size() <= 0) {
            this.fragment.stateView.showEmptyState();
            return;
        }
        ArrayList<Game> gameList = ((RecommendColumn) parcelableArrayList.get(0)).getGameList();
        // The adapter is fed only a non-empty list whose first game is non-null, yet the content
        // state is shown either way, so an empty column shows the content state with the adapter's
        // current data.
        if (!(gameList == null || gameList.size() <= 0 || gameList.get(0) == null)) {
            this.fragment.gameAdapter.setData(gameList);
        }
        this.fragment.stateView.showContentState();
    }

    @Override
    public final void onRequestError(Request request, Bundle bundle, int errorType, int errorCode, String message) {
        // Any request failure shows the error state.
        this.fragment.stateView.showErrorState();
    }
}
