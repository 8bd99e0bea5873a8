/*
 * Callback interface; Environment calls onNotify on the main thread for each notification
 * registered.
 */
package cn.brivovia.genericframework.basic;

/**
 * Receives the notifications it is registered for with the {@link Environment}.
 */
public interface EventListener {

    void onNotify(EventMessage message);
}
