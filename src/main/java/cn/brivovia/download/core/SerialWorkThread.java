/*
 * Single consumer thread that runs posted Runnables one at a time in FIFO order. Jobs queue even
 * before start(). quit enqueues a sentinel, so jobs posted earlier still run and any posted after
 * it never run.
 */
package cn.brivovia.download.core;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs the download service's bookkeeping one job after another, in the order posted; jobs posted
 * before the thread starts wait for it.
 */
public class SerialWorkThread extends Thread {
    /**
     * Compared by identity, so only this instance ends the loop; running it would do nothing.
     */
    private static final Runnable QUIT = new Runnable() {
        @Override
        public void run() {
        }
    };
    /**
     * Unbounded, so post never blocks or rejects.
     */
    private final LinkedBlockingQueue<Runnable> jobs = new LinkedBlockingQueue<>();

    public SerialWorkThread() {
        super("DownloadWorkThread");
    }

    public void post(Runnable job) {
        jobs.add(job);
    }

    public void quit() {
        jobs.add(QUIT);
    }

    @Override
    public void run() {
        try {
            // take blocks while the queue is empty, so an idle thread waits rather than spins.
            for (Runnable job = jobs.take(); job != QUIT; job = jobs.take()) {
                try {
                    job.run();
                } catch (RuntimeException e) {
                    cn.brivovia.library.stat.log.StatLog.error(e);
                }
            }
        } catch (InterruptedException e) {
            // An interrupt ends the thread, leaving any queued jobs unrun.
            Thread.currentThread().interrupt();
        }
    }
}
