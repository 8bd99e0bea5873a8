/*
 * A HandlerThread that holds posts made before its looper exists and replays them in order once
 * onLooperPrepared creates the handler. start() must be called before any posted work runs.
 */
package cn.brivovia.gamemanager.yz.lib.task;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

/** One worker thread running posted work in order; work posted before start() waits for it. */
public class TaskQueue extends HandlerThread {

    private Handler handler;
    private final List<Runnable> early = new ArrayList<Runnable>();

    public TaskQueue() {
        super("TaskQueue");
    }

    @Override
    protected synchronized void onLooperPrepared() {
        handler = new Handler(getLooper());
        for (Runnable r : early) {
            handler.post(r);
        }
        early.clear();
    }

    public synchronized void post(Runnable task) {
        if (handler == null) {
            early.add(task);
        } else {
            handler.post(task);
        }
    }
}
