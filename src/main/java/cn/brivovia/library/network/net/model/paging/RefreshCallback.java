/*
 * Listener for network refreshes made while a CacheSource exists. On success it advances the
 * cursor and queues a background job that clears and rewrites the cached page. It then reports the
 * list with the full response bundle. Errors forward their code and message.
 */
package cn.brivovia.library.network.net.model.paging;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

import java.util.ArrayList;

final class RefreshCallback implements NetworkRequestTask.ResponseListener {
    final CursorDataLoader owner;
    final CacheSource listener;
    final PageParams params;
    final ResultCallback callback;

    RefreshCallback(CursorDataLoader cursorDataLoader, CacheSource cacheSource, PageParams pageParams, ResultCallback resultCallback) {
        this.owner = cursorDataLoader;
        this.listener = cacheSource;
        this.params = pageParams;
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(Request request, Bundle bundle) {
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("key_bundle_result");
        this.owner.getCursorCache().updateCursor(parcelableArrayList);
        // Without a cache source, or when the response has no list, nothing is written, so the
        // stored cache stays as it was.
        if (!(this.listener == null || parcelableArrayList == null)) {
            CursorDataLoader.threadPool.execute(new RefreshNotifier(this, parcelableArrayList), true);
        }
        // The callback runs right after the job is queued, so it may run before the cache write
        // finishes.
        this.callback.onResult(parcelableArrayList, bundle);
    }

    @Override
    public void onError(Request request, long code, int type, String str) {
        this.callback.onError(Integer.parseInt(String.valueOf(code)), str);
    }
}
