/*
 * Same shape as DataCallback, except that success also carries a second value of type E alongside
 * the result.
 */
package cn.brivovia.library.network;

/**
 * Hears how a request for a list (or a page of one) went: the result with its extra (paging), or
 * the error.
 */
public interface ListDataCallback<T, E> {
    void onSuccess(T result, E extra);

    void onFailure(String errorCode, String errorMessage);
}
