/*
 * Holds one shared search result. search clears it, then posts data as UTF-8 JSON to url on a
 * worker thread and stores the response body as text. getResult can read it at any time, so ""
 * means either that a search is still running or that one failed.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A gift search the page starts (searchGift) and then reads (getSearchResult): the search posts
 * the page's data to its url in the background; the result is the answer of the last search that
 * ended, "" while none has.
 */
class GiftSearcher {

    /**
     * volatile so the worker thread's write is seen by the thread that calls getResult.
     */
    private static volatile String result = "";

    static void search(final String url, final String data) {
        // With two searches in flight, both write result, and whichever finishes last wins, not
        // necessarily the newest.
        result = "";
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(data.getBytes("UTF-8"));
                    out.close();
                    in = conn.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) != -1;) {
                        bytes.write(buf, 0, n);
                    }
                    result = bytes.toString("UTF-8");
                } catch (Exception e) {
                    // A failed search leaves "", the same as no answer yet.
                    result = "";
                } finally {
                    // Only the input stream needs closing here; the output stream was closed after
                    // writing.
                    DataUtils.closeQuietly(in);
                }
            }
        });
    }

    static String getResult() {
        return result;
    }
}
