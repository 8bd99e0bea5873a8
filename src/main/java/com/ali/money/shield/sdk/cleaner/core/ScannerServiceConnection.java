/*
 * Client-side binding to the remote junk scanner. When the binder connection comes up it wraps the
 * IBinder as a RemoteJunkScanner and tells the listener; on disconnect it drops that reference.
 * The callback stub built here forwards scan-finished events to the same listener.
 */
package com.ali.money.shield.sdk.cleaner.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ali.money.shield.sdk.cleaner.aidl.JunkScannerListener;
import com.ali.money.shield.sdk.cleaner.aidl.RemoteJunkScanner;
import com.ali.money.shield.sdk.utils.LogHelper;
import com.ali.money.shield.sdk.utils.QdLog;

public class ScannerServiceConnection implements ServiceConnection {
    static final String TAG = LogHelper.makeLogTag(ScannerServiceConnection.class);
    /**
     * The adapter keeps a reference to this connection and reads listener at each callback, so it
     * sees the value set in the constructor.
     */
    final JunkScannerListener.Stub callback = new ConnectionCallbackAdapter(this);
    boolean connected;
    Context context;
    ConnectionListener listener;
    RemoteJunkScanner service;

    public ScannerServiceConnection(Context context, ConnectionListener connectionListener) {
        this.context = context;
        this.listener = connectionListener;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        QdLog.d(TAG, "Connected to Media Scanner");
        // service is written under the instance lock on both connect and disconnect, and
        // onConnected also runs while that lock is held.
        synchronized (this) {
            this.service = RemoteJunkScanner.Stub.asInterface(iBinder);
            // onConnected fires only when asInterface produced a service and a listener was
            // supplied.
            if (!(this.service == null || this.listener == null)) {
                this.listener.onConnected();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        synchronized (this) {
            this.service = null;
        }
    }

    /**
     * Adds a connection notice to the state-change callback that ConnectionCallbackAdapter calls
     * when a scan finishes.
     */
    public interface ConnectionListener extends StateListener {
        void onConnected();
    }

    public interface StateListener {
        void onStateChanged();
    }
}
