/*
 * Receives pages of the followed-games list for MyFollowsFragment. A non-empty first column page
 * is added as the update column and at once requests the next page. Later pages append their items
 * or mark the list as having no more. Afterwards the state view shows content or an empty tip;
 * every step is skipped once the fragment is detached.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.generic.model.RecommendItem;

import java.util.List;

/**
 * 我的关注游戏列表数据请求处理
 */
final class FollowsRequestListener implements RequestManager.ResultCallback {
    final MyFollowsFragment fragment;

    FollowsRequestListener(MyFollowsFragment myFollowsFragment) {
        fragment = myFollowsFragment;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        // 修改状态
        if (fragment.isAdded()) {
            List items = resultData.getParcelableArrayList("result");
            // A columnPage of 1 marks the first response. Once its items are built, the counter
            // becomes 2, so the next response goes to the else branch.
            if (fragment.columnPageInfo.columnPage == 1) {
                if (items != null && items.size() > 0) {
                    // 添加更新栏目
                    List<RecommendItem> list = RecommendItem.buildItems(items,
                            "9app_update_manage", fragment.pageInfo.currentPage, null);
                    if (list != null && list.size() > 0) {
                        fragment.adapter.addAll(list);
                        fragment.addUpdateColumn();// 添加更新栏目
                        fragment.columnPageInfo.columnPage++;
                        // If the first page is empty or builds no items, the counter stays at 1
                        // and no further page is requested.
                        fragment.onLoadMore();
                    }
                }
            } else {
                // An empty later page ends paging with showNoMore. The counter moves only when
                // items were built: for example, page 3 stays 3 if buildItems returns nothing.
                if (items == null || items.size() == 0) {// 没有更多数据
                    fragment.adapter.showNoMore();
                } else {// 列表新增数据
                    List<RecommendItem> list = RecommendItem.buildItems(items,
                            "9app_down_manage", fragment.pageInfo.currentPage, null);
                    if (list != null && list.size() > 0) {
                        fragment.adapter.addAll(list);
                        fragment.columnPageInfo.columnPage++;
                    }
                }
            }

            // The adapter's total count, not this response, decides the state, so an empty later
            // page after earlier items still shows content.
            if (fragment.adapter.getDataCount() > 0) {// 有数据
                fragment.mStateView.showContentState();
            } else {// 没有数据
                fragment.mStateView.setState(NGStateView.ContentState.EMPTY, fragment.getString(R.string.my_follows_empty_tips));
            }
        }
    }

    @Override
    public final void onRequestError(Request req, Bundle resultData,
            int errCode, int innerErrCode, String errMsg) {
        // 改变状态
        if (fragment.isAdded()) {
            // On error the choice is made from dataList's size rather than the adapter count.
            if (fragment.dataList.size() > 0) {
                fragment.mStateView.showContentState();
            } else {
                fragment.mStateView.setState(NGStateView.ContentState.EMPTY, fragment.getString(R.string.my_follows_empty_tips));
            }
        }
    }
}
