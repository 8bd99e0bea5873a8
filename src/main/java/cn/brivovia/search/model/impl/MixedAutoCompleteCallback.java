/*
 * Receives the response of a PreSearchRequest sent by MixedAutoCompleteModel and converts it into
 * SearchAutoCompleteData for a weakly held LoadCallback. Each MixedAutoCompleteWord in the
 * "word_list" parcelable list becomes an AutoCompleteWord whose name is that word's key. Errors
 * forward the first code and the message to the same listener.
 */
package cn.brivovia.search.model.impl;

import android.os.Bundle;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.util.LoadCallback;
import cn.brivovia.search.model.pojo.AutoCompleteWord;
import cn.brivovia.search.model.pojo.MixedAutoCompleteWord;
import cn.brivovia.search.model.pojo.SearchAutoCompleteData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class MixedAutoCompleteCallback implements RequestManager.ResultCallback {
    final MixedAutoCompleteModel model;
    final WeakReference<LoadCallback<SearchAutoCompleteData>> listenerRef;

    MixedAutoCompleteCallback(MixedAutoCompleteModel mixedAutoCompleteModel, WeakReference<LoadCallback<SearchAutoCompleteData>> weakReference) {
        this.model = mixedAutoCompleteModel;
        this.listenerRef = weakReference;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle bundle) {
        if (bundle != null) {
            ArrayList parcelableArrayList = bundle.getParcelableArrayList("word_list");
            // A null bundle, a missing list or an empty list produces no callback at all, neither
            // success nor error.
            if (parcelableArrayList != null && parcelableArrayList.size() > 0) {
                SearchAutoCompleteData searchAutoCompleteData = new SearchAutoCompleteData();
                List<AutoCompleteWord> arrayList = new ArrayList<>();
                for (int i = 0; i < parcelableArrayList.size(); i++) {
                    AutoCompleteWord autoCompleteWord = new AutoCompleteWord();
                    // Only getKey is copied into name; the cast expects every element to be a
                    // MixedAutoCompleteWord.
                    autoCompleteWord.name = ((MixedAutoCompleteWord) parcelableArrayList.get(i)).getKey();
                    arrayList.add(autoCompleteWord);
                }
                searchAutoCompleteData.words = arrayList;
                // The listener is fetched after the result is built; if it has been collected by
                // then, the result is discarded.
                LoadCallback loadCallback = (LoadCallback) this.listenerRef.get();
                if (loadCallback != null) {
                    loadCallback.onSuccess(searchAutoCompleteData);
                }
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
