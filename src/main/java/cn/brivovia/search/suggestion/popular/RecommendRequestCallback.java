/*
 * Handles the recommendation response. Column 0 holds the games for the recommendation rows, and
 * column 1 holds the games whose names become hot-search tags. It stores the column id, replaces
 * the presenter's current list, appends to allItems and updates the view's visibility.
 */
package cn.brivovia.search.suggestion.popular;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.base.pojo.RecommendColumn;
import cn.brivovia.gamemanager.home.index.model.request.RecommendColumnRequest;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.search.model.SearchSelectionModel;

import java.util.List;

final class RecommendRequestCallback implements RequestManager.ResultCallback {
    final PopularSuggestionPresenter presenter;
    final boolean isRefresh;

    RecommendRequestCallback(PopularSuggestionPresenter presenter, boolean isRefresh) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onRequestFinished(Request request, Bundle data) {
        if (data != null) {
            List<RecommendColumn> columns = data.getParcelableArrayList("result");
            if (columns != null && columns.size() > 0) {
                // Stored for later refresh requests.
                presenter.columnId = columns.get(0).getColumnId();
            }
        }

        List<DownLoadItemDataWrapper> recommendList = RecommendColumnRequest.getColumnGames(data, 0);
        if (recommendList != null && recommendList.size() != 0) {
            presenter.recommendList.clear();
            presenter.recommendList.addAll(recommendList);
            if (null != presenter.view) {
                ((PopularSuggestionView) presenter.view).showRecommendList(presenter.recommendList, null);
                ((PopularSuggestionView) presenter.view).selectPosition(View.VISIBLE);
            }

            // allItems is appended to, not replaced, so it holds every non-empty batch received,
            // including the one from the initial load.
            presenter.allItems.addAll(recommendList);
        }

        if (isRefresh) {
            // hasMore is set even when the refresh returned no games; later taps then page locally
            // whenever at least eight items are cached.
            presenter.hasMore = true;
        }

        // An empty response keeps the earlier list, so this branch hides the section only when no
        // recommendations were ever stored and the tag adapter is empty.
        if ((presenter.recommendList == null || (presenter.recommendList.size() <= 0)) && ((SearchSelectionModel) presenter.model).getItemAdapter().getDataCount() <= 0) {
            if (presenter.view != null) {
                ((PopularSuggestionView) presenter.view).selectPosition(View.GONE);
            }
        }

        List<DownLoadItemDataWrapper> tags = RecommendColumnRequest.getColumnGames(data, 1);
        // Tags are appended only while a view is attached.
        if (tags != null && tags.size() != 0 && presenter.view != null) {
            ((PopularSuggestionView) presenter.view).appendTags(tags);
        }
    }

    @Override
    public void onRequestError(Request request, Bundle data, int errorCode, int msgCode, String errorMsg) {

    }
}
