/*
 * Receives the result of one index page request, stores its PageInfo on the owning
 * IndexPageLoader, and passes the page data or an error on to the paging callback.
 */
package cn.brivovia.gamemanager.home.index.model.pojo;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.uilib.model.pojo.PageInfo;

import java.util.ArrayList;

final class PageRequestCallback implements RequestManager.ResultCallback {

	final IndexPageLoader loader;
	final PagingCallback listener;
	
	PageRequestCallback(IndexPageLoader loader, PagingCallback pageListener) {
		this.loader = loader;
		this.listener = pageListener;
	}

	@Override
	public final void onRequestFinished(Request request, Bundle resultData) {
        ArrayList pageData = resultData.getParcelableArrayList("index_page_data");
		// This is overwritten even when "page" is absent, so such a reply sets pageInfo to null
		// and hasMorePages turns false.
		loader.pageInfo = (PageInfo) resultData.getParcelable("page");
		if (loader.pageInfo == null) {
			if (listener != null) {
				listener.onFailure(0, "");
			}
		} else {
			if (listener != null) {
				listener.onSuccess(pageData, Bundle.EMPTY);
			}
		}
	}

	@Override
	public final void onRequestError(Request request, Bundle resultData, int status, int msgCode, String msgInfo) {
		// pageInfo is left untouched here, so a retried next-page call asks for the same page
		// again.
		if (listener != null) {
			listener.onFailure(status, msgInfo);
		}
	}

}
