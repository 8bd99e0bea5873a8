/*
 * Page-number paging strategy whose state is page size, current page and total pages.
 * loadFromRequest seeds the size and current page from the request. updateFromResponse overwrites
 * all three from the server's pagination. reset, toNextPage and toPrevPage move the current page
 * and write it into the request's page number. totalPage stays 0 until a response is processed, so
 * hasMore and toNextPage are false before then.
 */
package com.alibaba.mbg.maga.android.core.base.model.page.index;

import com.alibaba.mbg.maga.android.core.base.model.NGRequest;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.base.model.page.PageStrategy;
import com.alibaba.mbg.maga.android.core.retrofit.NGCallResult;

/**
 * 索引分页策略
 * 
 */
public final class IndexPageStrategy implements PageStrategy {

    private int    pageSize;
    private int    currPage;
    private int    totalPage;

    @Override
    public final boolean loadFromRequest(NGRequest request) {
        if (null == request) {
            return false;
        }
        // Throws ClassCastException if request.data is not an IndexPageRequest.
        IndexPageRequest indexPage = (IndexPageRequest) request.data;
        if (null == indexPage || null == indexPage.page) {
            return false;
        }
        pageSize = indexPage.page.size;
        currPage = indexPage.page.page;
        return true;
    }

    @Override
    public final boolean updateFromResponse(NGCallResult result) {
        if (null == result) {
            return false;
        }
        if (null == result.response) {
            return false;
        }
        // Assumes result.response is an NGResponse whose result is an IndexPageResponse; any other
        // type fails the cast.
        IndexPageResponse indexPageResponse = (IndexPageResponse) ((NGResponse) result.response).result;
        if (null == indexPageResponse || null == indexPageResponse.page) {
            return false;
        }
        pageSize = indexPageResponse.page.size;
        currPage = indexPageResponse.page.currPage;
        totalPage = indexPageResponse.page.totalPage;
        return true;
    }

    @Override
    public final boolean hasMore() {
        // For example, currPage 3 with totalPage 3 gives false, and currPage 2 with totalPage 5
        // gives true.
        return currPage < totalPage;
    }

    @Override
    public final boolean reset(NGRequest request) {
        if (null == request) {
            return false;
        }
        // currPage is set to 1 before the data check, so the strategy's state resets even when the
        // request cannot be written. totalPage is kept.
        currPage = 1;
        IndexPageRequest indexPage = (IndexPageRequest) request.data;
        if (null == indexPage || null == indexPage.page) {
            return false;
        }
        indexPage.page.page = currPage;
        return true;
    }

    @Override
    public final boolean toNextPage(NGRequest request) {
        if (null == request) {
            return false;
        }
        // For example, with currPage 2 and totalPage 5 the request is set to page 3. With currPage
        // 5 it returns false and nothing changes.
        if (currPage >= totalPage) {
            return false;
        }
        // The counter is advanced before the data check, so a null page object returns false with
        // currPage already incremented; the same order holds in toPrevPage.
        currPage++;
        IndexPageRequest indexPage = (IndexPageRequest) request.data;
        if (null == indexPage || null == indexPage.page) {
            return false;
        }
        indexPage.page.page = currPage;
        return true;
    }

    @Override
    public final boolean toPrevPage(NGRequest request) {
        if (null == request) {
            return false;
        }
        // Page 1 is the lowest page because numbering starts at 1, so moving back from it returns
        // false.
        if (currPage <= 1) {
            return false;
        }
        currPage--;
        IndexPageRequest indexPage = (IndexPageRequest) request.data;
        if (null == indexPage || null == indexPage.page) {
            return false;
        }
        indexPage.page.page = currPage;
        return true;
    }
}
