/*
 * Continuation's refresh and loadNextPage report here; T types the data and E the extra.
 */
package cn.brivovia.library.network.net.model.paging;

/**
 * Hears how a paged load went: the items with their extra (the reply bundle), or the error.
 */
public interface ResultCallback<T, E> {
    void onResult(T data, E extra);

    void onError(int code, String message);
}
