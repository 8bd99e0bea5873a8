/*
 * Subclasses build one NetworkRequestTask per page number; load sends it and keeps each reply by
 * page in replies. A successful reply, or on failure a stored one when the config allows it, goes
 * through deliver. deliver reads the items and page info from the Bundle and updates pageResult.
 * loadNextPage reads the nextPage of the last delivered reply, and asks for the first page when
 * nothing has been delivered.
 */
package cn.brivovia.library.network.net.model.paging;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.uilib.model.pojo.PageInfo;

import java.util.ArrayList;

/**
 * Loads a list page by page: the first page, then each next page the last reply names.
 */
public abstract class PagingModel<T extends Parcelable> {

    /**
     * Replaced on every delivery; it holds all pages so far when incremental, and otherwise the
     * last page only.
     */
    private PagedResult<T> pageResult;

    /** The replies by page, for a config that answers a failed page with its last reply. */
    private final SparseArray<Bundle> replies = new SparseArray<>();

    protected abstract NetworkRequestTask createRequest(int page);

    public PagedResult<T> getPageResult() {
        return pageResult;
    }

    /**
     * With refresh the page is fetched even when a cached reply is at hand.
     */
    public void loadFirstPage(PagingCallback callback, boolean refresh) {
        load(PageInfo.FIRST_PAGE, refresh, callback);
    }

    public void loadNextPage(PagingCallback callback) {
        load(pageResult == null || pageResult.pageInfo == null ? PageInfo.FIRST_PAGE : pageResult.pageInfo.nextPage, false, callback);
    }

    private void load(final int page, boolean refresh, final PagingCallback callback) {
        NetworkRequestTask task = createRequest(page);
        // Sets the request's force flag; RequestManager's readCache skips its cache when the flag
        // is set.
        task.getRequest().setForceRequestEnabled(refresh);
        // a PageRequestConfig may ask for incremental pages and for the last reply when a page fails
        final PageRequestConfig config = task instanceof PageIndexTask && ((PageIndexTask) task).params instanceof PageRequestConfig
                ? (PageRequestConfig) ((PageIndexTask) task).params : new PageRequestConfig();
        task.request(new NetworkRequestTask.ResponseListener() {
            @Override
            public void onSuccess(Request request, Bundle result) {
                // Every successful reply is stored whatever the config, replacing an older reply
                // for the same page.
                replies.put(page, result);
                deliver(page, result, config.incremental, callback);
            }

            @Override
            public void onError(Request request, long code, int type, String message) {
                Bundle cached = config.useCacheOnError ? replies.get(page) : null;
                if (cached != null) {
                    deliver(page, cached, config.incremental, callback);
                } else {
                    // The error code arrives as a long and is narrowed to int for the callback.
                    callback.onFailure((int) code, message);
                }
            }
        });
    }

    private void deliver(int page, Bundle result, boolean incremental, PagingCallback callback) {
        // The model's class loader lets the Bundle unparcel the item type T and PageInfo.
        result.setClassLoader(PagingModel.this.getClass().getClassLoader());
        ArrayList<T> items = result.getParcelableArrayList("key_bundle_result");
        PageInfo pageInfo = result.getParcelable("key_page_info");
        // Items are appended only past the first page and only when both the old and new lists
        // exist. For example, 20 items from page 1 and 20 from page 2 make a 40-item pageResult,
        // while the callback gets only the 20 new ones. Loading the first page again starts the
        // list over.
        if (incremental && page != PageInfo.FIRST_PAGE && pageResult != null && pageResult.items != null && items != null) {
            ArrayList<T> all = new ArrayList<>(pageResult.items);
            all.addAll(items);
            pageResult = new PagedResult<>(all, pageInfo);
        } else {
            pageResult = new PagedResult<>(items, pageInfo);
        }
        callback.onSuccess(items, result);
    }
}
