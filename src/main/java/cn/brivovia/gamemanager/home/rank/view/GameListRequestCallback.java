/*
 * Handles the response to one page request of a rank game list, feeding rows into the fragment's
 * list view and moving its state view between content, empty and error. It shares pageIndex with
 * the fragment: page 1 replaces the list and later pages append. The index advances only after a
 * non-empty page, so an empty or failed request leaves it unchanged and a retry asks for the same
 * page. key and statAdId are the values captured when the request was sent.
 */
package cn.brivovia.gamemanager.home.rank.view;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;

import java.util.ArrayList;

final class GameListRequestCallback implements RequestManager.ResultCallback {
    final RankGameListFragment fragment;
    final String key;
    final String statAdId;
    GameListRequestCallback(RankGameListFragment fragment, String key, String statAdId) {
        super();
        this.fragment = fragment;

        this.key = key;
        this.statAdId = statAdId;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        ArrayList dataList = resultData.getParcelableArrayList("bundle_data");

        if (dataList != null && !dataList.isEmpty()) {
            DownLoadItemDataWrapper firstItem = (DownLoadItemDataWrapper) dataList.get(0);
            // Only the first row is checked; an invalid entry is reported to stats, but the page
            // is still shown.
            if (firstItem == null || firstItem.getGameId() <= 0) {
                StatTracker.getInstance().addStat("rank_invalid_game", fragment.getRankTag() + "_" + key);
            }
            if (fragment.pageIndex == 1) {
                fragment.listView.setData(dataList, statAdId);
            } else {
                fragment.listView.appendData(dataList, statAdId);
            }
            StatTracker.getInstance().addStat("", "rank_" + fragment.getRankTag(), String.valueOf(fragment.pageIndex), fragment.fromSource);
            // Example: after page 1 loads, pageIndex becomes 2, so the next loadPage asks for page
            // 2.
            fragment.pageIndex++;
            fragment.stateView.setState(NGStateView.ContentState.CONTENT, null);
        } else if (fragment.pageIndex == 1) {
            StatTracker.getInstance().addStat("rank_list_empty", fragment.getRankTag() + "_" + key);
            fragment.stateView.setState(NGStateView.ContentState.EMPTY, null);
        } else {
            fragment.listView.showNoMoreData();
        }

    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int errorType, int mgrErrorType, String error) {
        // After the first page, the rows already shown stay and only the footer switches to its
        // error view, whose click reloads the same page.
        if (fragment.pageIndex != 1 ) {
            fragment.listView.showLoadMoreError();
        } else {
            fragment.stateView.setState(NGStateView.ContentState.ERROR, null);
        }

    }
}
