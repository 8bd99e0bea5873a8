/*
 * Response result for cursor paging that wraps a data object holding the list of flagged items.
 */
package com.alibaba.mbg.maga.android.core.base.model.page.cursor;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class CursorPageResponseBase<T extends CursorPageResponse> {

    @ModelRef
    public static class ResponseData<T> {
        /**
         * The list starts empty rather than null, but the strategy still checks for null because
         * deserialized data may replace it.
         */
        public List<T> list = new ArrayList<T>();
    }

    public ResponseData<T> data;
}
