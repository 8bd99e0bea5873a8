/*
 * Holds the main process's Messenger in a static field, set by receive when code 10001 arrives and
 * cleared when a send fails. send wraps a Parcelable in a Bundle and reports whether it was
 * delivered.
 */
package cn.brivovia.gamemanager.yz.module.ipc;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.module.log.Logger;

/**
 * The back processes' end of the IPC: sends events (code = EventType ordinal) to the main
 * process once it has announced itself with code 10001.
 */
public class BackProcMessenger {

    public static final int MSG_MAIN_PROCESS_STARTED = 10001;

    private static Messenger mainProcess;

    static synchronized void receive(Message msg) {
        if (msg.what == MSG_MAIN_PROCESS_STARTED) {
            // The announcement's replyTo becomes the target of every later send.
            mainProcess = msg.replyTo;
        } else {
            Logger.log("BackProcMessenger: unhandled message " + msg.what);
        }
    }

    /** Whether the service of this class runs (in any of the app's processes). */
    public static boolean isServiceRunning(Class service) {
        ActivityManager am = (ActivityManager) BrivoViaClientApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; since Android 8 the list holds only
        // this app's own services.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static synchronized boolean send(int what, Parcelable data) {
        if (mainProcess == null) {
            return false;
        }
        Message msg = Message.obtain(null, what);
        if (data != null) {
            Bundle bundle = new Bundle();
            // The Parcelable goes under "data", the key MessengerHandler reads.
            bundle.putParcelable("data", data);
            msg.setData(bundle);
        }
        try {
            mainProcess.send(msg);
            return true;
        } catch (RemoteException e) {
            // A RemoteException means the receiving side is gone, so sends fail fast until the
            // next 10001 announcement.
            mainProcess = null;
            return false;
        }
    }
}
