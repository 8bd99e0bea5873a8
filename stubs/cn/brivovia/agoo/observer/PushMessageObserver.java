// Stand-in for the Agoo push SDK's message observer (the Agoo push channel is not available here).
package cn.brivovia.agoo.observer;

public interface PushMessageObserver {
    /** Called with each message the push channel delivers. */
    void onMessage(String messageType, String messageData);
}
