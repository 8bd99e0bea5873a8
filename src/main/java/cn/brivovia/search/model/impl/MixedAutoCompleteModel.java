/*
 * Requests autocomplete words for a keyword by sending a PreSearchRequest, and
 * MixedAutoCompleteCallback delivers the result to the caller's LoadCallback. The words adapter is
 * created only by clear and is not filled by the request path.
 */
package cn.brivovia.search.model.impl;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.util.LoadCallback;
import cn.brivovia.search.model.AutoCompleteModel;
import cn.brivovia.search.model.PreSearchRequest;
import cn.brivovia.search.model.pojo.AutoCompleteWord;
import cn.brivovia.search.model.pojo.SearchAutoCompleteData;

import java.lang.ref.WeakReference;

public final class MixedAutoCompleteModel implements AutoCompleteModel {
    DataAdapter<AutoCompleteWord> words;

    @Override
    public final void clear() {
        this.words = new DataAdapter<>();
    }

    @Override
    public final DataAdapter<AutoCompleteWord> getAutoCompleteAdapter() {
        return this.words;
    }

    @Override
    public final void loadAutoCompleteWords(String str, LoadCallback<SearchAutoCompleteData> loadCallback) {
        // Only a weak reference reaches the response handler, so the caller has to keep its
        // LoadCallback reachable until the answer arrives.
        WeakReference<LoadCallback<SearchAutoCompleteData>> weakReference = new WeakReference<>(loadCallback);
        RequestManager.getInstance().sendRequest(new PreSearchRequest(str), new MixedAutoCompleteCallback(this, weakReference));
    }
}
