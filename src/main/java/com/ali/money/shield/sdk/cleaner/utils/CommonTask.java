/*
 * An AsyncTask base that sends cancel, result and progress events to an optional callback. The
 * callback is held through a WeakReference. The callback type is tested with instanceof, so one
 * object can implement any mix of the three sub-interfaces, and events it does not implement are
 * skipped.
 */
package com.ali.money.shield.sdk.cleaner.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import java.lang.ref.WeakReference;

public abstract class CommonTask<T> extends AsyncTask<Void, Object, T> {
    private Context context;
    /**
     * The weak reference means the task does not keep the callback alive. Once the callback is
     * collected, every later event is silently dropped.
     */
    private WeakReference<CommonTaskCallback> callbackRef;
    /**
     * Set by start(). It is never reset, so it stays true after the task finishes or is cancelled.
     */
    private boolean started;

    public interface CommonTaskCallback {
        // MarkerInterface
    }

    public interface CommonTaskCancelled extends CommonTaskCallback {
        void onTaskCancelled(CommonTask commonTask);
    }

    public interface CommonTaskPosted<T> extends CommonTaskCallback {
        void onTaskPosted(CommonTask<T> commonTask, T obj);
    }

    public interface CommonTaskUpdated extends CommonTaskCallback {
        void onTaskUpdated(CommonTask commonTask, Object obj);
    }

    public CommonTask(Context context, CommonTaskCallback commonTaskCallback) {
        this.started = false;
        this.context = context;
        this.callbackRef = new WeakReference<>(commonTaskCallback);
    }

    public CommonTaskCallback getCallback() {
        return this.callbackRef != null ? this.callbackRef.get() : null;
    }

    public Context getContext() {
        return this.context;
    }

    public boolean isStarted() {
        return this.started;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        CommonTaskCallback callback = getCallback();
        if (callback instanceof CommonTaskCancelled) {
            ((CommonTaskCancelled) callback).onTaskCancelled(this);
        }
    }

    @Override
    protected void onPostExecute(T t) {
        super.onPostExecute(t);
        CommonTaskCallback callback = getCallback();
        if (callback instanceof CommonTaskPosted) {
            ((CommonTaskPosted) callback).onTaskPosted(this, t);
        }
    }

    @Override
    protected void onProgressUpdate(Object... objArr) {
        super.onProgressUpdate(objArr);
        CommonTaskCallback callback = getCallback();
        // Only the first published value is forwarded. It is null when publishProgress was called
        // with no arguments.
        if (callback instanceof CommonTaskUpdated) {
            ((CommonTaskUpdated) callback).onTaskUpdated(this, objArr != null && objArr.length > 0 ? objArr[0] : null);
        }
    }

    /**
     * AsyncTask allows a single execution, so calling start() twice throws IllegalStateException.
     */
    public void start() {
        this.started = true;
        // From API 11 the shared thread pool is used, so several CommonTasks can run in parallel
        // instead of one after another on the serial executor.
        if (Build.VERSION.SDK_INT >= 11) {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            execute(new Void[0]);
        }
    }
}
