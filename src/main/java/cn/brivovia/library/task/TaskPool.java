/*
 * Holds two executors: a fixed pool of the given size for side-by-side tasks, and a single thread
 * that runs ordered tasks one at a time.
 */
package cn.brivovia.library.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A background pool of its own. Tasks handed over as ordered run one after another in the order
 * given (a cache clear before the save that follows it); the others run side by side.
 */
public final class TaskPool {
    private final ExecutorService pool;
    private final ExecutorService ordered = Executors.newSingleThreadExecutor();

    public TaskPool(int threads) {
        // threads must be at least 1, or newFixedThreadPool throws IllegalArgumentException.
        pool = Executors.newFixedThreadPool(threads);
    }

    public void execute(Runnable task, boolean inOrder) {
        (inOrder ? ordered : pool).execute(task);
    }
}
