/*
 * Handler for SuggestionPresenter; getCallbackRef hands back the presenter wrapped in a new
 * WeakReference on each call, the same presenter the constructor receives as its callback.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.os.Handler;

import cn.brivovia.search.base.handler.SafeHandler;

import java.lang.ref.WeakReference;

final class SuggestionHandler extends SafeHandler {

    final SuggestionPresenter presenter;

    SuggestionHandler(SuggestionPresenter suggestionPresenter, Handler.Callback callback) {
        super(callback);
        this.presenter = suggestionPresenter;
    }

    @Override
    public final WeakReference<Handler.Callback> getCallbackRef() {
        return new WeakReference<>(this.presenter);
    }
}
