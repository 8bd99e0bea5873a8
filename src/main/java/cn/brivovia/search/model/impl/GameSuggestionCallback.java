/*
 * Turns a game-search response into highlighted SuggestionItem entries and hands them to a
 * LoadCallback. On success it parses the "result" string of the Bundle and builds one item per
 * element of its "list" array. Items whose game id is in SuggestionResult.gameIds are marked
 * selected, and the strongly held callback is called only when at least one item exists. On error
 * the weakly held listener is used instead, so the two paths may reach different objects.
 */
package cn.brivovia.search.model.impl;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.LoadCallback;
import cn.brivovia.search.suggestion.model.SuggestionItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameSuggestionCallback implements RequestManager.ResultCallback {
    final SuggestionResult result;
    final String keyword;
    final LoadCallback callback;
    /**
     * Read only by onRequestError; if its referent has been collected the error is dropped.
     */
    final WeakReference listenerRef;

    public GameSuggestionCallback(SuggestionResult suggestionResult, String str, LoadCallback loadCallback, WeakReference weakReference) {
        this.result = suggestionResult;
        this.keyword = str;
        this.callback = loadCallback;
        this.listenerRef = weakReference;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle bundle) {
        if (bundle != null) {
            try {
                String string = bundle.getString("result");
                // A missing or empty result string, or one without a list array, ends quietly with
                // no callback at all.
                if (!TextUtils.isEmpty(string)) {
                    JSONArray optJSONArray = new JSONObject(string).optJSONArray("list");
                    if (optJSONArray != null) {
                        ArrayList arrayList = new ArrayList();
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            // A failure in Game.parse or in the name replacement aborts the whole
                            // batch through the catch below, so no partial list is delivered.
                            Game parse = Game.parse(optJSONArray.optJSONObject(i));
                            SuggestionItem suggestionItem = new SuggestionItem();
                            suggestionItem.game = parse;
                            // Game name with the typed keyword highlighted
                            suggestionItem.keyword = parse.base.name.replace(this.keyword, "<font color='#f67b29'>" + this.keyword + "</font>");
                            // When gameIds is null the selected flag is left untouched; otherwise
                            // it records whether this game's id is in the list.
                            if (this.result.gameIds != null) {
                                if (this.result.gameIds.contains(parse.getGameId())) {
                                    suggestionItem.selected = true;
                                } else {
                                    suggestionItem.selected = false;
                                }
                            }
                            arrayList.add(suggestionItem);
                        }
                        // An empty list array produces no onSuccess call.
                        if (optJSONArray != null && arrayList.size() > 0 && this.callback != null) {
                            this.callback.onSuccess(arrayList);
                        }
                    }
                }
            } catch (Exception e) {
                StatLog.error(e);
            }
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle bundle, int i, int i2, String str) {
        try {
            LoadCallback loadCallback = (LoadCallback) this.listenerRef.get();
            if (loadCallback != null) {
                // Forwards the first integer code and the message; the second integer is not
                // passed on.
                loadCallback.onError(i, str);
            }
        } catch (Exception e) {
            StatLog.error(e);
        }
    }
}
