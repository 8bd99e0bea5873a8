/*
 * Wraps a Handler in a Messenger and stamps it as replyTo on each message. send hands the message
 * straight to BackProcMessenger.receive, so sending 10001 makes this Handler the target of later
 * BackProcMessenger.send calls.
 */
package cn.brivovia.gamemanager.yz.module.ipc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

/**
 * The main process's end of the IPC. Messages it sends carry its own Messenger as replyTo, so
 * the back process (BackProcMessenger) can answer; code 10001 announces the main process.
 */
public class MessengerClient {

    private final Messenger inbox;

    public MessengerClient(Handler handler) {
        inbox = new Messenger(handler);
    }

    public void send(int what, Bundle data) {
        Message msg = Message.obtain(null, what);
        if (data != null) {
            msg.setData(data);
        }
        msg.replyTo = inbox;
        BackProcMessenger.receive(msg);
    }
}
