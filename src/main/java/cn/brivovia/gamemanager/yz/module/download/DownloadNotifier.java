/*
 * Creates DownloadTasks that all run on one fixed pool of maxThreads threads, so extra tasks wait
 * in the pool's queue until a thread is free.
 */
package cn.brivovia.gamemanager.yz.module.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs download tasks, at most maxThreads at once, with the client's user agent. */
public class DownloadNotifier {

    private final String userAgent;
    private final ExecutorService executor;

    public DownloadNotifier(String userAgent, int maxThreads) {
        this.userAgent = userAgent;
        this.executor = Executors.newFixedThreadPool(maxThreads);
    }

    /**
     * @param paused     create the task without starting it
     * @param resume     continue an existing partial file (otherwise it is started anew)
     * @param background run on the download threads (always the case here)
     */
    public DownloadTask createTask(String url, String path, DownloadTask.Listener listener, boolean paused,
            boolean resume, boolean background) {
        if (!resume) {
            // Removing the file makes DownloadTask.run find no bytes on disk, so it sends no Range
            // header and downloads from byte 0.
            new java.io.File(path).delete();
        }
        DownloadTask task = new DownloadTask(url, path, userAgent, listener, executor);
        if (!paused) {
            task.resume(true);
        }
        return task;
    }

    public void shutdown() {
        // shutdownNow interrupts running tasks, and tasks started afterwards are rejected by the
        // executor.
        executor.shutdownNow();
    }
}
