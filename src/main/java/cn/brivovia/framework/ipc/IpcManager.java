/*
 * Sends each business call to the other process's pipe or, while no other pipe is registered, to
 * this process's own ProcessPipe, so callers use one API in both setups. A business is named by
 * its class name, and the chosen pipe creates and runs it. The registered pipe and its pid live in
 * ProcessPipe fields that setRemoteStub writes; this class only reads them.
 */
package cn.brivovia.framework.ipc;

import android.os.Bundle;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

/**
 * Sends a business call to the other process over its pipe. While no other process has registered
 * its pipe (one process, as under the JVM host), the call runs on this process's own pipe.
 */
public final class IpcManager {

    private static final String TAG = "IpcManager";

    private static final IpcManager INSTANCE = new IpcManager();

    private final ProcessPipe pipe = new ProcessPipe();

    private IpcManager() {
    }

    public static IpcManager getInstance() {
        return INSTANCE;
    }

    /** This process's pipe, handed to the other process when it binds. */
    public ProcessPipe getPipe() {
        return pipe;
    }

    /**
     * Reads remotePipe once into a local, so the null check and the returned value always see the
     * same pipe even if it is cleared at the same time.
     */
    private IPipe target() {
        IPipe remote = pipe.remotePipe;
        return remote != null ? remote : pipe;
    }

    /** Runs the business asynchronously; its result reaches the callback. False when the pipe failed. */
    public boolean send(Class<? extends IBusiness> business, ICallback callback, Bundle data) {
        try {
            // Null data becomes an empty Bundle, just as in sendSync.
            target().send(business.getName(), data == null ? new Bundle() : data, callback);
            return true;
        } catch (RemoteException e) {
            Log.w(TAG, "send failed: " + business.getName(), e);
            return false;
        }
    }

    /** Runs the business and returns its result (null when the pipe failed). */
    public Bundle sendSync(Class<? extends IBusiness> business, Bundle data) {
        try {
            // The empty-Bundle default matters here: ProcessPipe.sendSync calls setClassLoader on
            // the bundle it receives.
            return target().sendSync(business.getName(), data == null ? new Bundle() : data);
        } catch (RemoteException e) {
            Log.w(TAG, "sendSync failed: " + business.getName(), e);
            return null;
        }
    }

    /** The pid of the process at the other end of the pipe (this process while it runs alone). */
    public int getClientProcessPid() {
        // With no registered pipe, the peer is this process itself, so its own pid is returned
        // instead of the -1 kept in remotePid.
        return pipe.remotePipe != null ? pipe.remotePid : Process.myPid();
    }
}
