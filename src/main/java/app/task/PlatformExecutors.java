/*
 * Builds the thread pool used for background work. Its size comes from the processor count, which
 * is read once when the class loads. initialize is an empty hook.
 */
package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The executors used on Android: a background pool bounded by the CPU count.
 */
final class PlatformExecutors {

    /**
     * Read once at class load, so the pool sizes stay fixed even if the count reported later
     * changes.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private PlatformExecutors() {
    }

    /** Called once when {@link Task} loads; the pool is made on demand, so there is nothing to set up. */
    static void initialize() {
    }

    static ExecutorService newCachedThreadPool() {
        // Example on four processors: five core threads, a maximum of nine, and a one-second
        // keep-alive.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CPU_COUNT + 1, CPU_COUNT * 2 + 1, 1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Lets even core threads die after one idle second, so a pool with no work holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
