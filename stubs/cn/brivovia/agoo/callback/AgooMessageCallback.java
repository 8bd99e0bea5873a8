// Stand-in for the Agoo push SDK's message callback (the Agoo push channel is not available here).
package cn.brivovia.agoo.callback;

public interface AgooMessageCallback {
    /** Called with each message the push channel delivers. */
    void onMessage(String msgType, String msgData);
}
