/*
 * Handler for GameSuggestionPresenter; getCallbackRef hands back the presenter wrapped in a new
 * WeakReference on each call, the same presenter the constructor receives as its callback.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.os.Handler;

import cn.brivovia.search.base.handler.SafeHandler;

import java.lang.ref.WeakReference;

final class GameSuggestionHandler extends SafeHandler {

    final GameSuggestionPresenter presenter;

    GameSuggestionHandler(GameSuggestionPresenter gameSuggestionPresenter, Handler.Callback callback) {
        super(callback);
        this.presenter = gameSuggestionPresenter;
    }

    @Override
    public final WeakReference<Handler.Callback> getCallbackRef() {
        return new WeakReference<>(this.presenter);
    }
}
