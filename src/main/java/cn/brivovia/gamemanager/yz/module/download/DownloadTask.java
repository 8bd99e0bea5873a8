/*
 * Streams one HTTP response into a file. resume submits the task to the shared executor, stop sets
 * a flag that the copy loop checks, and run continues from the file's current length. The listener
 * is called on the pool thread.
 */
package cn.brivovia.gamemanager.yz.module.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * Downloads one URL to a file, continuing a partial file with an HTTP Range request, and reports
 * to its listener on the download thread.
 */
public class DownloadTask implements Runnable {

    public interface Listener {
        void onProgress(DownloadTask task, long downloadedBytes, long totalBytes);

        void onComplete(DownloadTask task, long totalBytes);

        void onError(DownloadTask task, Exception e);
    }

    private final String url;
    private final String path;
    private final String userAgent;
    private final Listener listener;
    private final ExecutorService executor;
    private volatile boolean stopped;

    DownloadTask(String url, String path, String userAgent, Listener listener, ExecutorService executor) {
        this.url = url;
        this.path = path;
        this.userAgent = userAgent;
        this.listener = listener;
        this.executor = executor;
    }

    public Listener getListener() {
        return listener;
    }

    public void stop() {
        stopped = true;
    }

    /** Starts again where the file ends; with restart false, only if it was not stopped. */
    public void resume(boolean restart) {
        // resume(false) on a stopped task does nothing; resume(true) clears the flag and submits
        // the task again.
        if (restart || !stopped) {
            stopped = false;
            executor.execute(this);
        }
    }

    @Override
    public void run() {
        File file = new File(path);
        file.getParentFile().mkdirs();
        long done = file.exists() ? file.length() : 0;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("User-Agent", userAgent);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int status = conn.getResponseCode();
            // A 200 carries the whole file despite any Range, so writing restarts at offset 0;
            // statuses other than 200 and 206 are errors.
            if (status == HttpURLConnection.HTTP_OK) {
                done = 0;
            } else if (status != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + status);
            }
            // For example, 4000 bytes already on disk and a 206 with Content-Length 6000 give a
            // total of 10000.
            long total = done + conn.getContentLength();
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            InputStream in = conn.getInputStream();
            try {
                // setLength truncates to the write offset, dropping stale bytes after a 200; after
                // a 206 the length is unchanged.
                out.setLength(done);
                out.seek(done);
                byte[] buf = new byte[16384];
                // stopped is checked before each read, so a stop ends the loop once the current
                // read returns and leaves the partial file for a later Range resume.
                for (int n; !stopped && (n = in.read(buf)) != -1;) {
                    out.write(buf, 0, n);
                    done += n;
                    listener.onProgress(this, done, total);
                }
            } finally {
                in.close();
                out.close();
            }
            // A stopped task reports neither completion nor error.
            if (!stopped) {
                listener.onComplete(this, done);
            }
        } catch (IOException e) {
            if (!stopped) {
                listener.onError(this, e);
            }
        }
    }
}
