/*
 * Cursor paging strategy that tracks three flag strings across calls. loadFromRequest takes the
 * starting flag from the request's CursorPageRequest. updateFromResponse then takes the current
 * flag from the first returned item and the next flag from the last item. toNextPage writes that
 * next flag back into the request, so a response must be processed before it can succeed.
 */
package com.alibaba.mbg.maga.android.core.base.model.page.cursor;

import android.text.TextUtils;

import com.alibaba.mbg.maga.android.core.base.model.NGRequest;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.base.model.page.PageStrategy;
import com.alibaba.mbg.maga.android.core.retrofit.NGCallResult;

import java.util.List;

/**
 * 游标分页策略
 */
public final class CursorPageStrategy implements PageStrategy {

    public String prevPageFlag;
    public String pageFlag;
    public String nextPageFlag;

    @Override
    public final boolean loadFromRequest(NGRequest request) {
        if (null == request) {
            return false;
        }
        // The cast throws ClassCastException if request.data is not a CursorPageRequest.
        CursorPageRequest cursorPage = (CursorPageRequest) request.data;
        if (null == cursorPage) {
            return false;
        }
        pageFlag = cursorPage.maxPageFlag;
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
        @SuppressWarnings("unchecked")
        CursorPageResponseBase<CursorPageResponse> cursorPageResponseBase = (CursorPageResponseBase<CursorPageResponse>) ((NGResponse) result.response).result;
        if (null == cursorPageResponseBase || null == cursorPageResponseBase.data ||
            null == cursorPageResponseBase.data.list) {
            return false;
        }
        List<CursorPageResponse> cursorPageResponses = cursorPageResponseBase.data.list;
        int size = cursorPageResponses.size();
        // An empty list leaves all three flags unchanged but still returns true, so hasMore keeps
        // whatever value it had before.
        if (size > 0) {
            // prevPageFlag is only overwritten when a current flag exists. So after reset clears
            // pageFlag, the old prevPageFlag survives one update. For example, pageFlag "a" and
            // items flagged b..c give prev "a", page "b", next "c".
            if (!TextUtils.isEmpty(pageFlag)) {
                prevPageFlag = pageFlag;
            }
            pageFlag = cursorPageResponses.get(0).pageFlag;
        }
        // With a single item, nextPageFlag becomes that item's flag.
        if (size > 0) {
            nextPageFlag = cursorPageResponses.get(size - 1).pageFlag;
        }
        return true;
    }

    @Override
    public final boolean hasMore() {
        return !TextUtils.isEmpty(nextPageFlag);
    }

    @Override
    public final boolean reset(NGRequest request) {
        if (null == request) {
            return false;
        }
        // pageFlag is cleared even when request.data turns out to be null. nextPageFlag is not
        // cleared here, so hasMore is unaffected by reset.
        pageFlag = "";
        CursorPageRequest cursorPage = (CursorPageRequest) request.data;
        if (null == cursorPage) {
            return false;
        }
        cursorPage.maxPageFlag = pageFlag;
        return true;
    }

    @Override
    public final boolean toNextPage(NGRequest request) {
        if (null == request) {
            return false;
        }
        // nextPageFlag is null until a non-empty response has been processed, so this returns
        // false before the first update.
        if (TextUtils.isEmpty(nextPageFlag)) {
            return false;
        }
        CursorPageRequest cursorPage = (CursorPageRequest) request.data;
        if (null == cursorPage) {
            return false;
        }
        // Only the request is changed here; pageFlag itself moves when the next response is
        // processed.
        cursorPage.maxPageFlag = nextPageFlag;
        return true;
    }

    @Override
    public final boolean toPrevPage(NGRequest request) {
        // 游标模式不检测前一页，始终返回true
        return true;
    }
}
