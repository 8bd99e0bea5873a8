/*
 * Base class for controllers. Every hook is an empty default, so a subclass overrides only what it
 * needs, and the helpers reach the single shared Environment through EventCenter.
 */
package cn.brivovia.genericframework.basic;

import android.content.Context;
import android.os.Bundle;

/**
 * A controller handles the messages its {@link RegisterMessages}/{@link RegisterCommands} name and
 * hears the notifications its {@link RegisterNotifications} name. The event centre creates one
 * instance of each, when a message or notification first reaches it.
 */
public abstract class BaseController implements EventListener {

    /** Called once, after the event centre created the controller. */
    public void onInit() {
    }

    /**
     * The asynchronous form, which Environment runs on the main thread. The bundle there is never
     * null, but the listener may be.
     */
    public void handleMessage(String message, Bundle bundle, IResultListener listener) {
    }

    /**
     * The synchronous form, run on the caller's thread. The default null is passed back by
     * sendMessageSync as "no answer".
     */
    public Bundle handleMessageSync(String message, Bundle bundle) {
        return null;
    }

    @Override
    public void onNotify(EventMessage message) {
    }

    public Environment getEnvironment() {
        return EventCenter.getInstance().getEnvironment();
    }

    public Context getContext() {
        return getEnvironment().getApplicationContext();
    }

    /**
     * Goes through the Environment, so the listeners run on the main thread even when this is
     * called from another one.
     */
    public void sendNotification(String name, Bundle bundle) {
        getEnvironment().sendNotification(name, bundle);
    }
}
