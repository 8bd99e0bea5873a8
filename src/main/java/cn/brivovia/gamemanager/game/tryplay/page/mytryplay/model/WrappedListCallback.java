/*
 * Adapts the callback for first-page loads: it casts the pager's list and Bundle extra, re-wraps
 * the list through IndexedItem.ofList with argument 0, and forwards success or failure to the
 * caller's callback.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model;

import android.os.Bundle;

import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;

import java.util.List;

final class WrappedListCallback implements PagingCallback {

    final MyTryPlayModel owner;

    final PagingCallback callback;

    WrappedListCallback(MyTryPlayModel owner, PagingCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object data, Object extra) {
        // The casts assume the pager delivers a List and a Bundle; any other type throws
        // ClassCastException.
        List list = (List) data;
        Bundle resultData = (Bundle) extra;

        list = IndexedItem.ofList(list, 0);

        // With no caller callback, the result is dropped silently.
        if (callback != null) {
            callback.onSuccess(list, resultData);
        }
    }

    @Override
    public final void onFailure(int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onFailure(errorCode, errorMessage);
        }
    }
}
