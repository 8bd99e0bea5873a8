/*
 * Fetches associative words for a keyword from the game search API path and hands the parsed
 * result to the caller's LoadCallback through RemoteAutoCompleteCallback. The words adapter exists
 * only after clear and is separate from that request path.
 */
package cn.brivovia.search.model.impl;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.operation.ParamKeys;
import cn.brivovia.library.util.LoadCallback;
import cn.brivovia.search.model.AutoCompleteModel;
import cn.brivovia.search.model.pojo.AutoCompleteWord;
import cn.brivovia.search.model.pojo.SearchAutoCompleteData;

import java.lang.ref.WeakReference;

public final class RemoteAutoCompleteModel implements AutoCompleteModel {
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
    public final void loadAutoCompleteWords(final String keyword, LoadCallback<SearchAutoCompleteData> callback) {
        // Only a weak reference reaches the request listener: the caller keeps the callback alive
        // (SuggestionPresenter does) for as long as it wants the answer.
        WeakReference<LoadCallback<SearchAutoCompleteData>> weakReference = new WeakReference<>(callback);
        RequestManager client = RequestManager.getInstance();
        Request request = new Request(2101);
        request.setRequestPath("/api/game.search.getAssociativeWord");
        // Turns on RequestManager caching for this request, with a cache time of 300 and the
        // memory cache enabled.
        request.setCacheTime(300);
        request.setMemoryCacheEnabled(true);
        // The keyword is sent exactly as given, with no trimming or empty check.
        request.put(ParamKeys.KEYWORD, keyword);
        client.sendRequest(request, new RemoteAutoCompleteCallback(this, weakReference));
    }
}
