/*
 * Handles the reply to the recommendation request for the my-games screen and feeds it into the
 * fragment's adapter page by page. It acts only while the fragment is attached. It reads the
 * "result" list, turns it into recommend items and appends them. A filled first page also installs
 * the load-more footer, advances recommendPage.columnPage and asks for the next page at once,
 * while an empty later page ends paging with showNoMore. Both the reply path and the error path
 * finish by choosing between the content view and the empty tip.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.generic.model.RecommendItem;

import java.util.List;

final class GameListRequestCallback implements RequestManager.ResultCallback {
    final MyGamesFragment fragment;

    GameListRequestCallback(MyGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Replies can arrive after the fragment is detached, and getString below needs an attached
        // fragment, so the whole reply is dropped then.
        if (this.fragment.isAdded()) {
            List resultList = resultData.getParcelableArrayList("result");
            // On the first page a filled reply moves columnPage from 1 to 2 and onLoadMore fetches
            // page 2 right away; an empty first page leaves columnPage at 1 and adds no footer.
            if (this.fragment.recommendPage.columnPage == 1) {
                if (resultList != null && resultList.size() > 0) {
                    List recommendItemList = RecommendItem.buildItems(resultList, "9app_update_manage", this.fragment.recommendContext.currentPage, null);
                    if (recommendItemList != null && recommendItemList.size() > 0) {
                        this.fragment.adapter.addAll(recommendItemList);
                        this.fragment.initLoadMoreFooter();
                        ++this.fragment.recommendPage.columnPage;
                        this.fragment.onLoadMore();
                    }
                }
            } else if (resultList != null && resultList.size() != 0) {
                List recommendItemList = RecommendItem.buildItems(resultList, "9app_down_manage", this.fragment.recommendContext.currentPage, null);
                if (recommendItemList != null && recommendItemList.size() > 0) {
                    this.fragment.adapter.addAll(recommendItemList);
                    ++this.fragment.recommendPage.columnPage;
                }
            } else {
                this.fragment.adapter.showNoMore();
            }

            // Counts adapter rows from all pages, so an empty later page keeps the earlier rows on
            // screen instead of showing the empty tip.
            if (this.fragment.adapter.getDataCount() > 0) {
                this.fragment.mStateView.showContentState();
            } else {
                this.fragment.mStateView.setState(NGStateView.ContentState.EMPTY, this.fragment.getString(R.string.my_games_empty_tips));
            }
        }

    }

    @Override
    public void onRequestError(Request request, Bundle resultData, int error, int responseCode, String msg) {
        if (this.fragment.isAdded()) {
            // Unlike the reply path, the error path counts the shared static gameItems list, not
            // the adapter.
            if (MyGamesFragment.gameItems.size() > 0) {
                this.fragment.mStateView.showContentState();
            } else {
                this.fragment.mStateView.setState(NGStateView.ContentState.EMPTY, this.fragment.getString(R.string.my_games_empty_tips));
            }

        }
    }


}
