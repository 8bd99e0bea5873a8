/*
 * Handles the first page of the trial-game list, whether from the initial load or a retry. A
 * non-empty result replaces the adapter contents and sets the load-more footer from the model's
 * hasMorePages. An empty result shows the empty state, and a failure shows the network error view.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.fragment;

import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.MyTryPlayModel;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;

import java.util.List;

final class FirstPageLoadCallback implements PagingCallback {
    final MyTryPlayGameFragment fragment;

    FirstPageLoadCallback(MyTryPlayGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data, Object pagingContext) {
        List<IndexedItem> myTryPlayGames = (List<IndexedItem>) data;
        // The reply can arrive after the fragment has left its activity. Touching views then would
        // fail, so the result is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        if (!fragment.isAdded()) {
            return;
        }

        if (myTryPlayGames != null && !myTryPlayGames.isEmpty()) {
            fragment.showContent();
            // Clears first so that a retry or reload replaces the list instead of appending
            // duplicates.
            fragment.adapter.clearItems();
            fragment.adapter.addItems(myTryPlayGames);
            // The footer keeps loading only while the model reports more pages; otherwise it shows
            // the no-more state.
            if (((MyTryPlayModel) fragment.getModel()).hasMorePages()) {
                fragment.setLoadMoreLoading();
            } else {
                fragment.setLoadMoreNoMore();
            }
        } else {
            // A null list and an empty list both end here.
            fragment.showEmpty("");
        }
    }

    @Override
    public final void onFailure(int state, String message) {
        // The state code and message are ignored, and every failure shows the same network error
        // view.
        fragment.showNetworkError();
    }
}
