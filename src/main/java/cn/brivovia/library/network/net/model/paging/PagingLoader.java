/*
 * Older paging flow built on RequestManager. Subclasses create the Request for a page number and
 * parse a result Bundle. refresh resets PageInfo and asks for page 1, while loadNextPage asks for
 * the stored next page. Responses go through RequestCallback, which holds this loader.
 */
package cn.brivovia.library.network.net.model.paging;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.model.pojo.PageInfo;
import cn.brivovia.library.util.LoadCallback;

/**
 * 分页加载器
 *
 */
@Deprecated
public abstract class PagingLoader<T> {

    public PageInfo pageInfo = new PageInfo();

    public boolean hasMore;

    LoadCallback<T> listener;

    public abstract Request createRequest(int page);

    public abstract T parseResult(Bundle bundle);

    public final int refresh(LoadCallback<T> listener) {
        this.listener = listener;
        this.pageInfo = new PageInfo();
        this.sendRequest(this.createRequest(1));
        return 1;
    }

    public int loadNextPage(LoadCallback<T> listener) {
        // A null listener returns -1 without sending anything; refresh has no such check.
        if (listener == null) {
            return -1;
        }
        this.listener = listener;
        // A nextPage of 0 maps to 1; for example, nextPage 3 requests page 3 and returns 3.
        int nextPage = this.pageInfo.nextPage == 0 ? 1 : this.pageInfo.nextPage;
        this.sendRequest(this.createRequest(nextPage));
        return nextPage;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public final int getCurrPage() {
        return pageInfo != null ? pageInfo.currPage : -1;
    }

    public final boolean isFirstPage() {
        return pageInfo != null && pageInfo.currPage == 1;
    }

    private void sendRequest(Request request) {
        // Each request gets a fresh RequestCallback, while the listener field keeps only the
        // listener from the latest call.
        RequestManager.getInstance().sendRequest(request, new RequestCallback(this));
    }
}
