/*
 * Runs on the main looper whatever thread creates it, and passes each message to a weakly held
 * Handler.Callback.
 */
package cn.brivovia.search.base.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that hands its messages to a callback it holds only weakly, so a queued
 * message does not keep a closed page alive.
 */
public class SafeHandler extends Handler {
    private final WeakReference<Handler.Callback> callbackRef;

    public SafeHandler(Handler.Callback callback) {
        super(Looper.getMainLooper());
        callbackRef = new WeakReference<>(callback);
    }

    public WeakReference<Handler.Callback> getCallbackRef() {
        return callbackRef;
    }

    @Override
    public void handleMessage(Message msg) {
        // Goes through getCallbackRef, so a subclass that overrides it decides which reference is
        // used.
        Handler.Callback callback = getCallbackRef().get();
        // Once the callback has been collected, messages are dropped silently.
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
