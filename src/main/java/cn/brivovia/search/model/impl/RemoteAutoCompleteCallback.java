/*
 * Delivers the autocomplete response for RemoteAutoCompleteModel's request to a weakly held
 * LoadCallback. On success it reads a SearchAutoCompleteData parcelable under
 * ParamKeys.RESULT_DATA and passes it on even when that value is null. Errors pass the first code
 * and the message.
 */
package cn.brivovia.search.model.impl;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.operation.ParamKeys;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.LoadCallback;
import cn.brivovia.search.model.pojo.SearchAutoCompleteData;

import java.lang.ref.WeakReference;

final class RemoteAutoCompleteCallback implements RequestManager.ResultCallback {
    final RemoteAutoCompleteModel model;
    final WeakReference<LoadCallback<SearchAutoCompleteData>> listenerRef;

    RemoteAutoCompleteCallback(RemoteAutoCompleteModel remoteAutoCompleteModel, WeakReference<LoadCallback<SearchAutoCompleteData>> weakReference) {
        this.model = remoteAutoCompleteModel;
        this.listenerRef = weakReference;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle bundle) {
        if (bundle != null) {
            // Setting the class loader before getParcelable lets the Bundle rebuild the app's own
            // SearchAutoCompleteData class, which the default loader may fail to find.
            bundle.setClassLoader(SearchAutoCompleteData.class.getClassLoader());
            // Exceptions from unparcelling or from the listener's onSuccess are logged through
            // StatLog and not rethrown.
            try {
                SearchAutoCompleteData searchAutoCompleteData = (SearchAutoCompleteData) bundle.getParcelable(ParamKeys.RESULT_DATA);
                LoadCallback loadCallback = (LoadCallback) this.listenerRef.get();
                if (loadCallback != null) {
                    loadCallback.onSuccess(searchAutoCompleteData);
                }
            } catch (Exception e) {
                StatLog.error(e);
            }
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle bundle, int i, int i2, String str) {
        LoadCallback loadCallback = (LoadCallback) this.listenerRef.get();
        if (loadCallback != null) {
            loadCallback.onError(i, str);
        }
    }
}
