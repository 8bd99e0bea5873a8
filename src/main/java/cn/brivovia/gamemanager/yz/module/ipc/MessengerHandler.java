/*
 * Turns incoming messages into event-bus posts on the main thread.
 */
package cn.brivovia.gamemanager.yz.module.ipc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.module.event.EventType;

/**
 * Main-process side of the IPC: a message whose code is an EventType ordinal is put on the
 * application's event bus, with the Parcelable sent under "data".
 */
public class MessengerHandler extends Handler {

    public MessengerHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        EventType[] types = EventType.values();
        // Codes outside the EventType range, such as 10001, are dropped.
        if (msg.what >= 0 && msg.what < types.length) {
            // The app's class loader is set so the Bundle can rebuild the app's own Parcelable
            // classes, which the default loader cannot find.
            msg.getData().setClassLoader(getClass().getClassLoader());
            // Mode 1 delivers at once, since this handler already runs on the main looper.
            BrivoViaClientApplication.getInstance().getEventBus()
                    .post(types[msg.what], msg.getData().getParcelable("data"), 1);
        }
    }
}
