/*
 * An enum singleton whose constructor starts a HandlerThread when the enum is first used. Its
 * handler releases the MediaPlayer carried by a message whose what is 1 on that thread instead of
 * the caller's, and ignores any other message.
 */
package cn.brivovia.library.uilib.generic.video;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/** The one background thread that releases NGVideoView's players (message 1, the player as obj). */
enum VideoHandlerHolder {
    INSTANCE;

    final Handler handler;

    VideoHandlerHolder() {
        HandlerThread thread = new HandlerThread("NGVideoView-release");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    ((MediaPlayer) msg.obj).release();
                }
            }
        };
    }
}
