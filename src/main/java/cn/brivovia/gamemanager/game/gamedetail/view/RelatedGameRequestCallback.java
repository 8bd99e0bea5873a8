/*
 * Handles one page of related games for NativeGameDetail. A non-empty result is turned into list
 * data, appended and reported through onDataLoaded(true), and then the column page counter moves
 * on. An empty or missing result puts the list into its no-more-data state. A failed request shows
 * the load-more error and a short toast.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.gamedetail.model.GameDetailData;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import android.widget.Toast;
import cn.brivovia.library.uilib.generic.model.RecommendItem;

import java.util.ArrayList;
import java.util.List;

final class RelatedGameRequestCallback implements RequestManager.ResultCallback {

    final NativeGameDetail gameDetail;

    RelatedGameRequestCallback(NativeGameDetail gameDetail) {
        this.gameDetail = gameDetail;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle bundle) {
        // The items are read from the result bundle under the key "result"; a null list counts as
        // empty.
        List mItems = bundle.getParcelableArrayList("result");
        if (mItems != null && mItems.size() > 0) {
            ArrayList<GameDetailData> datas = GameDetailData.convertFromAbsPanelData(RecommendItem.buildItems(mItems,
                    "9app_gamezone_related", gameDetail.statPageInfo.currentPage, gameDetail.statPageInfo));
            gameDetail.relatedGameListView.appendData(datas);

            gameDetail.onDataLoaded(true);
            // Advanced only after data was appended, so an empty or failed request leaves the page
            // number unchanged.
            gameDetail.pageInfo.columnPage++;
        } else
        //没有加载到数据
        {
            gameDetail.relatedGameListView.showNoMoreData();
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle bundle, int state, int errorCode, String msg) {
        gameDetail.relatedGameListView.showLoadMoreError();
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(gameDetail.getContext(), "加载失败", 0).show();
    }
}
