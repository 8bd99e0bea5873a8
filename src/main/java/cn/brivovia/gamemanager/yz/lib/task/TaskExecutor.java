/*
 * Static helpers over two executors and a main-thread Handler. Background work runs on a cached
 * pool, and delayed background work waits on a single timer thread before moving to that pool.
 * Main-thread work goes through a Handler created on first use.
 */
package cn.brivovia.gamemanager.yz.lib.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs work off the main thread (execute, executeDelayed) or on it (post, postDelayed).
 */
public final class TaskExecutor {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();
    private static Handler mainHandler;

    private TaskExecutor() {
    }

    /**
     * Synchronized so that threads racing on the first call share one Handler; it is bound to the
     * main looper whichever thread calls.
     */
    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void executeDelayed(long delayMillis, final Runnable task) {
        TIMER.schedule(new Runnable() {
            @Override
            public void run() {
                // The timer thread only hands the task on, so a slow task cannot hold back other
                // delayed ones.
                POOL.execute(task);
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void post(Runnable task) {
        mainHandler().post(task);
    }

    public static void postDelayed(long delayMillis, Runnable task) {
        mainHandler().postDelayed(task, delayMillis);
    }
}
