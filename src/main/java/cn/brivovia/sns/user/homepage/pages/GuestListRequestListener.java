/*
 * Handles the response to a load-more request for the visitor list. On success it copies the new
 * paging state into the fragment, appends the returned visitors to the shared list and refreshes
 * the adapter. On a missing page or list, or on a request error, it shows a retry toast. Every
 * path ends with updateLoadState.
 */
package cn.brivovia.sns.user.homepage.pages;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.library.util.SizeFormatter;

import java.util.ArrayList;

final class GuestListRequestListener implements RequestManager.ResultCallback {
    final GuestListFragment fragment;

    GuestListRequestListener(GuestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle resultData) {
        PageInfo pageInfo = (PageInfo) resultData.getParcelable("result_page");
        ArrayList guestList = resultData.getParcelableArrayList("result_list");
        // Both pieces must be present. A page without a list, or a list without a page, is treated
        // as a failure and leaves the paging counters unchanged, so the same page can be requested
        // again.
        if ((pageInfo != null) && (guestList != null)) {
            this.fragment.pageInfo = pageInfo;
            this.fragment.currPage = this.fragment.pageInfo.currPage;
            this.fragment.totalPage = this.fragment.pageInfo.totalPage;
            this.fragment.nextPage = this.fragment.pageInfo.nextPage;
            this.fragment.guests.addAll(guestList);
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.updateLoadState();
        } else {
            SizeFormatter.showToast("数据加载失败，请重试");
            this.fragment.updateLoadState();
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle resultData, int errorType, int errorCode, String errorMessage) {
        SizeFormatter.showToast("数据加载失败，请重试");
        this.fragment.updateLoadState();
    }
}
