/*
 * Pairs a list's CursorCache with refresh and next-page loads that report through a
 * ResultCallback, plus a key.
 */
package cn.brivovia.library.network.net.model.paging;

/**
 * A list that loads on from where it stands: refresh starts over, loadNextPage continues.
 */
public interface Continuation<T, E> {
    CursorCache getCursorCache();

    void refresh(ResultCallback<T, E> resultCallback, boolean forceRefresh);

    void loadNextPage(ResultCallback<T, E> resultCallback);

    String getKey();
}
