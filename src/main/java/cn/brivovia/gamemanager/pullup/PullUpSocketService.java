/*
 * An Android service that owns a SocketServiceHandler listening on port 9998 for its whole life:
 * onCreate builds and starts it, and onDestroy closes it. If start fails, the handler is dropped
 * to null, so the service keeps running without a server and onDestroy skips the close. Every
 * start returns START_STICKY, so the system recreates the service after killing it, and onBind
 * returns null, so no client can bind.
 */
package cn.brivovia.gamemanager.pullup;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.brivovia.library.stat.log.StatLog;

import java.io.IOException;

/**
 * Keeps the local pull-up server (port 9998) running, so a web page in the browser can open a game,
 * gift or share page in the client.
 */
public class PullUpSocketService extends Service {
    /** Short query names the web pages send; the long names "action" and "gameId" are read too. */
    public static final String KEY_ACTION = "a";
    public static final String KEY_GAME_ID = "gid";
    public static final String KEY_CH = "ch";

    private SocketServiceHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new SocketServiceHandler(this, 9998);
        try {
            handler.start();
        } catch (IOException e) {
            StatLog.error("%s SocketService start error:%s", "PullUp#", e);
            handler = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            try {
                handler.close();
            } catch (IOException e) {
                StatLog.debug(e);
            }
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
