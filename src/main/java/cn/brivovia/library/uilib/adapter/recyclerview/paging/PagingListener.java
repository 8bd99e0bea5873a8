package cn.brivovia.library.uilib.adapter.recyclerview.paging;

import cn.brivovia.library.network.net.model.paging.PagingCallback;

/**
 * A paged list source: loads the first page (refreshing or not), the next page, and says whether more are left.
 */
public interface PagingListener {

    void onPageResult(boolean refresh, PagingCallback callback);

    void onPageLoaded(PagingCallback callback);

    boolean hasMorePages();
}
