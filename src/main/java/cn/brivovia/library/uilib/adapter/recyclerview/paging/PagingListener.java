package cn.brivovia.library.uilib.adapter.recyclerview.paging;

import cn.brivovia.library.network.net.model.paging.PageInfo;

/**
 * Callbacks carrying the PageInfo of a page request and its success flag.
 */
public interface PagingListener {

    void onPageResult(boolean success, PageInfo paging);

    void onPageLoaded(PageInfo paging);

    boolean hasMorePages();
}
