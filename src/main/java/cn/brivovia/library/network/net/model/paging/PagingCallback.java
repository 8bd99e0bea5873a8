/*
 * PagingModel and canExecute report here; onSuccess gets a page's items and the whole reply
 * Bundle.
 */
package cn.brivovia.library.network.net.model.paging;

/**
 * Hears how loading a page went: the items with the reply bundle, or the error code and message.
 */
public interface PagingCallback {
    void onSuccess(Object data, Object extra);

    void onFailure(int errorCode, String message);
}
