/*
 * Response listener used when no CacheSource exists. On success it advances the shared cursor from
 * the page list and passes the list and the full response bundle to the callback; on error it
 * forwards the code and message.
 */
package cn.brivovia.library.network.net.model.paging;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

import java.util.ArrayList;

final class LoadCallback implements NetworkRequestTask.ResponseListener {
    final CursorDataLoader owner;
    final ResultCallback callback;

    LoadCallback(CursorDataLoader cursorDataLoader, ResultCallback resultCallback) {
        this.owner = cursorDataLoader;
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(Request request, Bundle bundle) {
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("key_bundle_result");
        // The list is null if the bundle has no key_bundle_result entry, and it is passed to
        // updateCursor and the callback as is.
        this.owner.getCursorCache().updateCursor(parcelableArrayList);
        this.callback.onResult(parcelableArrayList, bundle);
    }

    @Override
    public void onError(Request request, long code, int type, String str) {
        // The long code becomes an int through its decimal text, so a value outside int range
        // makes parseInt throw NumberFormatException.
        this.callback.onError(Integer.parseInt(String.valueOf(code)), str);
    }
}
