package cn.brivovia.library.network.net.model.paging;

import android.os.Bundle;
import android.os.Parcelable;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import cn.brivovia.library.uilib.model.pojo.PageInfo;

import java.util.ArrayList;

/**
 * Loads a list page by page: the first page, then each next page the last reply names.
 */
public abstract class PagingModel<T extends Parcelable> {

    private PagedResult<T> pageResult;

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

    private void load(int page, boolean refresh, final PagingCallback callback) {
        NetworkRequestTask task = createRequest(page);
        task.getRequest().setForceRequestEnabled(refresh);
        task.request(new NetworkRequestTask.ResponseListener() {
            @Override
            public void onSuccess(Request request, Bundle result) {
                result.setClassLoader(PagingModel.this.getClass().getClassLoader());
                ArrayList<T> items = result.getParcelableArrayList("key_bundle_result");
                pageResult = new PagedResult<>(items, (PageInfo) result.getParcelable("key_page_info"));
                callback.onSuccess(items, result);
            }

            @Override
            public void onError(Request request, long code, int type, String message) {
                callback.onFailure((int) code, message);
            }
        });
    }
}
