/*
 * Adapts the result of a next-page load for a list adapter. Each RecommendCategoryItem is wrapped
 * as an IndexedItem with index 0 for cateType 1 and index 1 for cateType 2, and items of any other
 * type are dropped. The new list and the Bundle extra go to the wrapped callback, and failures
 * pass through unchanged.
 */
package cn.brivovia.gamemanager.home.category.surface.model;

import android.os.Bundle;

import cn.brivovia.gamemanager.home.category.surface.model.pojo.RecommendCategoryItem;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;

import java.util.ArrayList;
import java.util.List;

/*package*/
final class RecommendCategoryErrorCallback implements PagingCallback {

    final RecommendCategoryPager pager;
    final PagingCallback callback;

    RecommendCategoryErrorCallback(RecommendCategoryPager pager, PagingCallback callback) {
        this.pager = pager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data, Object extra) {
        List<RecommendCategoryItem> dataList = (List<RecommendCategoryItem>) data;
        Bundle bundle = (Bundle) extra;
        List list = new ArrayList<>();
        // For example, items with cateType 1, 2 and 3 produce two entries, indexed 0 and 1, and
        // the third item is left out.
        for (RecommendCategoryItem item : dataList) {
            if (item.cateType == 1) {
                list.add(IndexedItem.of(item, 0));
            } else if (item.cateType == 2) {
                list.add(IndexedItem.of(item, 1));
            }
        }
        // With a null callback the converted list is discarded.
        if (callback != null) {
            callback.onSuccess(list, bundle);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }
}
