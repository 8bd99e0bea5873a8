/*
 * Decides per task whether it runs on the main thread or in a fixed background pool. Every pooled
 * task is wrapped in QueuedTask, so the priority queue can order the waiting ones. Delayed
 * execution first waits on the main looper, then takes the same route.
 */
package cn.brivovia.library.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import cn.brivovia.library.task.thread.model.TaskPriority;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;

/**
 * Runs tasks: a ThreadTask of type UI and everything posted go to the main thread; other tasks
 * go to a background pool whose queue takes HIGHER tasks first, then in order of arrival.
 */
public final class TaskExecutor {
    private static final AtomicLong SEQUENCE = new AtomicLong();
    /**
     * With an unbounded queue the pool never grows past its 4 core threads; a fifth task waits in
     * the queue.
     */
    private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(4, 4, 30L, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    static {
        // Lets idle threads end after 30 seconds, so the pool holds no threads while nothing runs.
        POOL.allowCoreThreadTimeOut(true);
    }

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        if (task instanceof ThreadTask && ((ThreadTask) task).threadType == ThreadType.UI) {
            post(task);
        } else {
            // Priority orders only the tasks waiting in the queue: while fewer than four threads
            // exist, a new task starts on a new thread at once.
            POOL.execute(new QueuedTask(task));
        }
    }

    public static void executeDelayed(long delayMillis, Runnable task) {
        postDelayed(delayMillis, new DelayedExecute(task));
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(long delayMillis, Runnable task) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    private static final class DelayedExecute implements Runnable {
        private final Runnable task;

        DelayedExecute(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            execute(task);
        }
    }

    private static final class QueuedTask implements Runnable, Comparable<QueuedTask> {
        private final Runnable task;
        private final boolean higher;
        /**
         * Taken from a shared counter when the task is wrapped, so it is unique and rises with
         * submission order.
         */
        private final long sequence = SEQUENCE.getAndIncrement();

        QueuedTask(Runnable task) {
            this.task = task;
            this.higher = task instanceof ThreadTask && ((ThreadTask) task).priority == TaskPriority.HIGHER;
        }

        @Override
        public void run() {
            task.run();
        }

        @Override
        public int compareTo(QueuedTask other) {
            // For example, a HIGHER task with sequence 9 runs before a NORMAL one with sequence 3,
            // and two NORMAL tasks run 3 then 9.
            if (higher != other.higher) {
                return higher ? -1 : 1;
            }
            return Long.compare(sequence, other.sequence);
        }
    }
}
