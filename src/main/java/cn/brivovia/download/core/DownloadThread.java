/*
 * Runs each download record on its own worker thread and delivers listener callbacks through a
 * Handler on this HandlerThread's looper, so a record's callbacks arrive in posting order on one
 * thread. The caller must start() the thread and then call init before adding tasks. Tasks are
 * kept by record id: addTask replaces any earlier task for that id, stopTask cancels but keeps it,
 * and removeTask cancels and drops it. Cancellation is a volatile flag checked by the worker's
 * copy loop and by every posted callback. cancel waits for the looper to drain, so no callback
 * runs after it returns.
 */
package cn.brivovia.download.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import cn.brivovia.download.DownloadUtil;
import cn.brivovia.gamemanager.business.common.download.DownloadSettings;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;

/**
 * Downloads the records handed to it, each in its own worker, resuming a partial file with a
 * Range request; the listener of each record hears its events on this thread, in order, and
 * nothing more once the download is stopped.
 */
public class DownloadThread extends HandlerThread {
    /**
     * At most one Task per record id; addTask overwrites the entry for a reused id.
     */
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private Handler handler;
    private String downloadDir;
    private DownloadSettings settings;

    public DownloadThread() {
        super("DownloadThread");
    }

    /**
     * Must follow start(): before the thread runs, getLooper returns null and the Handler cannot
     * be built.
     */
    public void init(Context context, String downloadDir, DownloadSettings settings) {
        this.downloadDir = downloadDir;
        this.settings = settings;
        this.handler = new Handler(getLooper());
    }

    public boolean isRunning(int id) {
        Task task = tasks.get(id);
        // True from the Task's creation until its worker's run ends, including a stopped task that
        // is still closing its streams.
        return task != null && task.running;
    }

    public DownloadListener getListener(int id) {
        Task task = tasks.get(id);
        return task != null ? task.listener : null;
    }

    public int getRunningCount() {
        int count = 0;
        // Counts workers that have not yet finished, so a just-cancelled download is still counted
        // until its copy loop exits.
        for (Task task : tasks.values()) {
            if (task.running) {
                count++;
            }
        }
        return count;
    }

    public void addTask(DownloadRecord record, DownloadListener listener) {
        Task old = tasks.get(record.id);
        if (old != null) {
            // the file is written by one worker at a time: the new one starts once the old one let go
            cancel(old);
            try {
                // Waits at most timeoutMillis. If the old worker is still alive after that, the
                // new one starts anyway.
                old.worker.join(settings.timeoutMillis);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller; the new task still starts.
                Thread.currentThread().interrupt();
            }
        }
        if (TextUtils.isEmpty(record.appDestPath)) {
            // Example: package "com.a" with id 7 gives downloadDir/com.a_7.apk. The path is stored
            // on the record, so later restarts resume the same file.
            record.appDestPath = new File(downloadDir, record.pkgName + "_" + record.id + ".apk").getPath();
        }
        Task task = new Task(record, listener);
        // The task is stored before its worker starts, so isRunning and getListener see it at
        // once.
        tasks.put(record.id, task);
        task.worker.start();
    }

    /** Stops the download; its listener stays for a resume. */
    public void stopTask(int id) {
        // The entry stays in the map, so getListener still returns the listener; a later addTask
        // with the same id replaces it.
        cancel(tasks.get(id));
    }

    public void removeTask(int id) {
        cancel(tasks.remove(id));
    }

    /** Once this returns, the task's listener hears nothing more (a callback under way has ended). */
    private void cancel(Task task) {
        if (task == null) {
            return;
        }
        // Set first, so the worker stops at its next read and any callback that has not yet run
        // sees it.
        task.cancelled = true;
        // Off the looper, this posts an empty message and waits for it to run. The looper handles
        // messages in order, so any callback posted earlier has then finished. On the looper
        // itself it does not wait, since waiting there would block the message it needs. If post
        // fails because the looper has quit, it returns without waiting.
        if (Looper.myLooper() != getLooper()) {
            final CountDownLatch drained = new CountDownLatch(1);
            if (handler.post(new Runnable() {
                @Override
                public void run() {
                    drained.countDown();
                }
            })) {
                try {
                    drained.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public boolean quit() {
        // Marks every task cancelled before the looper stops, so workers end their copy loops and
        // post nothing further.
        for (Task task : tasks.values()) {
            task.cancelled = true;
        }
        return super.quit();
    }

    private final class Task implements Runnable {
        final DownloadRecord record;
        final DownloadListener listener;
        /**
         * volatile because the caller's thread writes it while the worker and the looper read it.
         */
        volatile boolean cancelled;
        /**
         * Starts true so a task counts as running from the moment addTask stores it.
         */
        volatile boolean running = true;
        final Thread worker;

        Task(DownloadRecord record, DownloadListener listener) {
            this.record = record;
            this.listener = listener;
            this.worker = new Thread(this, "Download-" + record.id);
        }

        @Override
        public void run() {
            long start = System.currentTimeMillis();
            File file = new File(record.appDestPath);
            // Bytes already on disk set the resume point; a missing file starts from 0.
            long bytes = file.exists() ? file.length() : 0;
            int httpCode = 0;
            int errorCode = DownloadUtil.ERROR_NETWORK;
            HttpURLConnection connection = null;
            // Posted before connecting, so onPrepare precedes every other callback for this run.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        listener.onPrepare();
                    }
                }
            });
            try {
                connection = (HttpURLConnection) new URL(record.appUrl).openConnection();
                connection.setConnectTimeout(settings.timeoutMillis);
                connection.setReadTimeout(settings.timeoutMillis);
                if (bytes > 0) {
                    // Example: 1000 bytes on disk sends "bytes=1000-", asking only for the rest.
                    connection.setRequestProperty("Range", "bytes=" + bytes + "-");
                }
                httpCode = connection.getResponseCode();
                // A 200 means the whole file is coming, so the count restarts at 0 and the output
                // below overwrites rather than appends. A 206 continues from the existing bytes.
                // Any other status fails with ERROR_HTTP.
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    bytes = 0;
                } else if (httpCode != HttpURLConnection.HTTP_PARTIAL) {
                    errorCode = DownloadUtil.ERROR_HTTP;
                    throw new IOException("HTTP " + httpCode);
                }
                long length = connection.getContentLength();
                // Example: 1000 bytes on disk plus a Content-Length of 500 gives a total of 1500.
                // An unknown length (-1) makes the total -1.
                final long total = length >= 0 ? bytes + length : -1;
                record.fileLength = total;
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // While the output file and input stream are being opened, a failure reports
                // ERROR_FILE. Once both are open, failures report ERROR_NETWORK.
                errorCode = DownloadUtil.ERROR_FILE;
                FileOutputStream out = new FileOutputStream(file, bytes > 0);
                InputStream in = connection.getInputStream();
                errorCode = DownloadUtil.ERROR_NETWORK;
                try {
                    byte[] buffer = new byte[settings.bufferSize];
                    long lastReport = System.currentTimeMillis();
                    long lastBytes = bytes;
                    // cancelled is checked before each read, so a stop takes effect after at most
                    // one more buffer.
                    for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        bytes += n;
                        long now = System.currentTimeMillis();
                        // Reports at most once per progressIntervalMillis rather than on every
                        // buffer.
                        if (now - lastReport >= settings.progressIntervalMillis) {
                            final long current = bytes;
                            // Bytes since the last report per second. Example: 200000 bytes in 500
                            // ms gives 400000. The max(1, ...) guards against a zero interval.
                            final long speed = (bytes - lastBytes) * 1000 / Math.max(1, now - lastReport);
                            // Each posted callback copies its values into finals, because bytes
                            // keeps changing after the post.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!cancelled) {
                                        listener.onProgressUpdate(current, total, speed);
                                    }
                                }
                            });
                            lastReport = now;
                            lastBytes = bytes;
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // A cancelled run posts neither completion nor error; the partial file stays for a
                // later resume.
                if (!cancelled) {
                    final long done = bytes;
                    final long cost = System.currentTimeMillis() - start;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled) {
                                // A final progress with speed 0 comes first, so listeners see the
                                // full count before completion.
                                listener.onProgressUpdate(done, total, 0);
                                // When the length was unknown (total -1), the downloaded count
                                // stands in as the file length.
                                listener.onComplete(done, total > 0 ? total : done, cost, record.appDestPath);
                            }
                        }
                    });
                }
            } catch (IOException e) {
                if (!cancelled) {
                    // Reports the size actually on disk, which after a 200 restart is the newly
                    // written part.
                    final long failedAt = file.exists() ? file.length() : 0;
                    final int code = errorCode;
                    final int http = httpCode;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again here because cancel may happen between the post and
                            // this run.
                            if (!cancelled) {
                                listener.onError(failedAt, code, http);
                            }
                        }
                    });
                }
            } finally {
                // Cleared on every path, so isRunning and getRunningCount drop the task once the
                // worker ends.
                running = false;
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
