/*
 * Drives paged loading of the home index. A first-page or next-page call builds an
 * IndexPageRequest for six items and sends it through RequestManager with a PageRequestCallback.
 * That callback writes the returned PageInfo back into pageInfo, which onPageLoaded and
 * hasMorePages then read. A next-page call therefore does nothing until a first page has answered.
 */
package cn.brivovia.gamemanager.home.index.model.pojo;

import cn.brivovia.gamemanager.home.index.model.IndexCacheManager;
import cn.brivovia.gamemanager.home.index.model.request.IndexPageRequest;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.recyclerview.paging.PagingListener;
import cn.brivovia.library.uilib.model.pojo.PageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class IndexPageLoader implements PagingListener {

	public PageInfo pageInfo;
    /**
     * Remembers the reload flag of the last first-page call so that later page requests repeat it.
     */
    private boolean isRefresh = false;
	
	@Override
	public final void onPageResult(boolean reload, PagingCallback pageListener) {
        isRefresh = reload;
		requestPage(1, reload, pageListener);
	}
	
	@Override
	public final void onPageLoaded(PagingCallback pageListener) {
		if (pageInfo != null) {
			requestPage(pageInfo.nextPage, isRefresh, pageListener);
		}
	}
	
	@Override
	public final boolean hasMorePages() {
		// A nextPage of -1 marks the last page, and a null pageInfo also reports that no more
		// pages exist.
		return pageInfo != null && pageInfo.nextPage != -1;
	}
	
	private void requestPage(int page, boolean reload, PagingCallback pageListener) {
        IndexPageRequest req;
        if (page == 1) {
            // The first page request carries the locally cached items
            List<JSONObject> modelList = IndexCacheManager.getInstance().getCachedData();
            List cacheGames = null;
            // The cached items are copied into a new list; an empty or null cache sends null
            // instead.
            if (modelList != null && modelList.size() > 0) {
                cacheGames = new ArrayList();
                cacheGames.addAll(modelList);
            } else {
                cacheGames = null;
            }

            req = new IndexPageRequest(page, 6, reload, cacheGames);
        } else {
            req = new IndexPageRequest(page, 6, reload, null);
        }
		RequestManager.getInstance().sendRequest(req, new PageRequestCallback(this, pageListener));
	}

	
}
