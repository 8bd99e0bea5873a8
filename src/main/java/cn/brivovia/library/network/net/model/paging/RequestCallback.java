/*
 * Passes a finished request on to a PagingLoader. It updates the loader's pageInfo and hasMore,
 * then gives the listener what parseResult reads from the reply. Errors pass on only the code and
 * message.
 */
package cn.brivovia.library.network.net.model.paging;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.model.pojo.PageInfo;

/**
 * Hands a PagingLoader's reply to its listener after taking the page info from it.
 */
final class RequestCallback<T> implements RequestManager.ResultCallback {
    private final PagingLoader<T> loader;

    RequestCallback(PagingLoader<T> loader) {
        this.loader = loader;
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Sets PageInfo's class loader so getParcelable can recreate it.
        resultData.setClassLoader(PageInfo.class.getClassLoader());
        PageInfo pageInfo = resultData.getParcelable("key_page_info");
        // A reply without page info keeps the previous one, and hasMore is computed from that.
        if (pageInfo != null) {
            loader.pageInfo = pageInfo;
        }
        loader.hasMore = PageInfo.hasNext(loader.pageInfo);
        loader.listener.onSuccess(loader.parseResult(resultData));
    }

    @Override
    public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
        loader.listener.onError(errorCode, message);
    }
}
