/*
 * Handles the results of the recommend-game page requests for RecommendGameFragment. The first
 * page (columnPage 1) replaces the adapter's content, and later pages either append items or mark
 * the end of the list. Each accepted non-empty page advances columnPage, so the next request asks
 * for the following page. After every result the state view is refreshed and the load listener is
 * told. On an error, the state is set to content or to error depending on whether items are
 * already shown. Both paths do nothing once the fragment is no longer added.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.generic.model.RecommendItem;

import java.util.List;

final class RecommendRequestCallback implements RequestManager.ResultCallback {
    final RecommendGameFragment fragment;

    RecommendRequestCallback(RecommendGameFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRequestFinished(Request request, Bundle resultData) {
        // Results that arrive after the fragment is detached are dropped, so neither the views nor
        // the adapter of a detached fragment are touched.
        if (this.fragment.isAdded()) {
            RecommendGameFragment.setDataLoaded(this.fragment, true);
            List recommendGames = resultData.getParcelableArrayList("result");
            List<RecommendItem> items;
            // An empty or missing first page leaves the adapter and columnPage as they were, so
            // the next request still asks for page 1, and no no-more footer is shown in that case.
            if (this.fragment.requestParams.columnPage == 1) {
                if (recommendGames != null) {
                    if (recommendGames.size() > 0) {
                        items = RecommendItem.buildItems(recommendGames, "9app_gamezone_related", this.fragment.statInfo.currentPage, this.fragment.statInfo);
                        if (items != null && items.size() > 0) {
                            this.fragment.adapter.clear();
                            this.fragment.adapter.addAll(items);
                            // Example: page 1 with 10 games fills the list and sets columnPage to
                            // 2. A later empty page 3 shows the no-more footer and leaves
                            // columnPage at 3.
                            this.fragment.requestParams.columnPage++;
                        }
                    }
                }
            } else if (recommendGames == null || recommendGames.size() == 0) {
                this.fragment.adapter.showNoMore();
            } else {
                items = RecommendItem.buildItems(recommendGames, "9app_down_manage", this.fragment.statInfo.currentPage, this.fragment.statInfo);
                if (items != null && items.size() > 0) {
                    this.fragment.adapter.addAll(items);
                    this.fragment.requestParams.columnPage++;
                }
            }
            RecommendGameFragment.refreshStateView(this.fragment);
            if (this.fragment.loadListener != null) {
                this.fragment.loadListener.onLoadComplete();
            }
        }
    }

    public final void onRequestError(Request request, Bundle resultData, int errorCode, int responseCode, String msg) {
        if (this.fragment.isAdded()) {
            if (this.fragment.getStateView() != null) {
                // When items are already shown, the content state is kept, so a failed later page
                // only shows the load-more error footer below them.
                if (this.fragment.adapter.getDataCount() > 0) {
                    this.fragment.getStateView().setState(NGStateView.ContentState.CONTENT, null);
                } else {
                    this.fragment.getStateView().setState(NGStateView.ContentState.ERROR, null);
                }
            }
            this.fragment.adapter.showLoadMoreError();
            if (this.fragment.loadListener != null) {
                this.fragment.loadListener.onLoadFailed("");
            }
        }
    }
}
