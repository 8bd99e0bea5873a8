/*
 * Single client-side hub that binds to the preload service, registers itself as the remote message
 * listener and relays each incoming callback to in-process PreloadListeners. Each callback is
 * wrapped in a Notify task and passed through runOnMainThread, so listeners are reached on the
 * main thread even when the call arrives on another thread. AddListenerTask starts the bind
 * through PreloadConnection and the binding flag. On connection the helper stores the service,
 * registers itself, signals readiness and clears binding.
 */
package com.norrirel.afu.core.preload;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.norrirel.afu.core.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class PreloadHelper extends PreloadMessageListener.PreloadMessageStub {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<Runnable> pendingTasks;

    private static PreloadHelper instance;

    final Context context;
    final List<PreloadListener> listeners = new ArrayList<PreloadListener>();
    PreloadService service;
    PreloadConnection connection;
    /**
     * AddListenerTask sets this when it starts a bind, and onServiceConnected clears it, so
     * repeated adds open one bind.
     */
    boolean binding;

    /**
     * Lazy double-checked creation; only the first caller's context is kept, and later contexts
     * are ignored.
     */
    public static PreloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PreloadHelper.class) {
                if (instance == null) {
                    instance = new PreloadHelper(context);
                }
            }
        }
        return instance;
    }

    private PreloadHelper(Context context) {
        // Holding the application context keeps the singleton from retaining the short-lived
        // context it was first given.
        this.context = context.getApplicationContext();
    }

    public interface PreloadListener {
        public void onPageStart(String url);

        public void onReady();
    }

    /**
     * A completion flag from AfuPreloadCompleteReceiver wins. Otherwise the bound service is
     * asked, and both a missing service and a failed binder call yield false.
     */
    public final boolean isPreloadCompleted() {
        if (AfuPreloadCompleteReceiver.isComplete()) {
            return true;
        }

        if (null != service) {
            try {
                return service.isCompleted();
            } catch (RemoteException e) {
                Logger.error(e);
            }
        }
        return false;
    }

    @Override
    public final void onPageStart(String url) {
        runOnMainThread(new NotifyPageStartTask(this, url));
    }

    @Override
    public final void onPageFinish(String url) {
        runOnMainThread(new NotifyPageFinishTask(this, url));
    }

    @Override
    public final void onProgress(String url, int progress, int total) {
        runOnMainThread(new NotifyProgressTask(this, url, progress, total));
    }

    @Override
    public final void onError(String url, int errorCode, String errorDesc) {
        runOnMainThread(new NotifyErrorTask(this, url, errorCode, errorDesc));
    }

    @Override
    public final void onCancel(String url) {
        runOnMainThread(new NotifyCancelTask(this, url));
    }

    /**
     * Runs the task inline when the caller is already on the main looper, otherwise posts it to
     * the main-thread handler.
     */
    public void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == handler.getLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    final class PreloadConnection implements ServiceConnection {

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            Logger.info("AfuPreloadHelper onServiceConnected");

            PreloadHelper.this.service = PreloadService.PreloadServiceStub.asInterface(service);
            try {
                PreloadHelper.this.service.registerListener(PreloadHelper.this);

                runOnMainThread(new NotifyReadyTask(PreloadHelper.this));
            } catch (RemoteException e) {
                Logger.error(e);
            }

            // binding is cleared even when registration failed, so a later AddListenerTask that
            // finds the binder dead can start another bind.
            PreloadHelper.this.binding = false;

            if (null != pendingTasks) {
                for (Runnable task : pendingTasks) {
                    task.run();
                }
                pendingTasks.clear();
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            Logger.info("AfuPreloadHelper onServiceDisconnected");
        }

    }

}
