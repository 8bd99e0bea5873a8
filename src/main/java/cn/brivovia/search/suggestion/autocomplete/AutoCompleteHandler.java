/*
 * Handler for the auto-complete presenter, built on WeakReferenceHandler, which receives the
 * callback; its getCallbackReference override hands out weak references to the presenter instead.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.os.Handler;

import cn.brivovia.search.base.handler.WeakReferenceHandler;

import java.lang.ref.WeakReference;

final class AutoCompleteHandler extends WeakReferenceHandler {
    final AutoCompletePresenter presenter;

    /**
     * The presenter is stored strongly here, while only weak references to it are handed out.
     */
    AutoCompleteHandler(AutoCompletePresenter presenter, Handler.Callback callback) {
        super(callback);
        this.presenter = presenter;
    }

    @Override
    public final WeakReference<Handler.Callback> getCallbackReference() {
        // A new WeakReference is created on every call.
        return new WeakReference<>(presenter);
    }
}
