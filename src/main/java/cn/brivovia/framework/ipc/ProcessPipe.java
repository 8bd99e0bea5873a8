/*
 * Handles incoming calls by class name. sendSync runs the business on the calling thread and
 * returns its Bundle, while send hands it, with the caller's callback, to a cached thread pool.
 * Business objects are created by reflection on first use and reused for every later call.
 * setRemoteStub records the peer's pipe and pid, which IpcManager reads to choose a target.
 */
package cn.brivovia.framework.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.util.Log;

import cn.brivovia.framework.adapter.IpcConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This process's end of the pipe: it runs the businesses the other process names, asynchronous
 * calls on its own threads. It also keeps the other process's pipe once that one registers.
 */
public class ProcessPipe extends IPipe.Stub {

    private static final String TAG = "ProcessPipe";

    private final ExecutorService executor = Executors.newCachedThreadPool(new PipeThreadFactory(this));

    /**
     * Keyed by fully qualified class name; only getBusinessInstance touches it, and that method
     * holds the lock.
     */
    private final Map<String, IBusiness> businesses = new HashMap<>();

    volatile IPipe remotePipe;

    volatile int remotePid = -1;

    /** The business of that class name, created once; null when this build has no such class. */
    synchronized IBusiness getBusinessInstance(String businessName) {
        IBusiness business = businesses.get(businessName);
        if (business == null) {
            try {
                // The class needs a public no-argument constructor. A missing class or constructor
                // is logged and gives null, and nothing is cached, so the next call tries again.
                business = (IBusiness) Class.forName(businessName).newInstance();
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "no business " + businessName, e);
                return null;
            }
            businesses.put(businessName, business);
        }
        return business;
    }

    @Override
    public void send(String reqKey, Bundle bundle, ICallback callback) {
        executor.execute(new BusinessTask(this, bundle, reqKey, callback));
    }

    @Override
    public Bundle sendSync(String reqKey, Bundle bundle) {
        // Lets Parcelables inside the bundle be unparcelled with this app's classes.
        bundle.setClassLoader(getClass().getClassLoader());
        IBusiness business = getBusinessInstance(reqKey);
        // A missing business gives null, which callers of IpcManager.sendSync cannot tell apart
        // from a failed pipe.
        return business == null ? null : business.handleBusiness(bundle, null);
    }

    @Override
    public void setRemoteStub(IPipe pipe) {
        this.remotePipe = pipe;
        // getCallingPid gives the peer's pid when this call arrives over Binder. Clearing the pipe
        // resets the pid to -1.
        this.remotePid = pipe == null ? -1 : Binder.getCallingPid();
        IpcConfig.ipcEnabled = pipe != null;
    }
}
