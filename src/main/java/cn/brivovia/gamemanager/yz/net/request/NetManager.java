/*
 * Handles each request in one worker run: check the RequestCache, otherwise POST the request's
 * data and read the whole answer, then post the outcome back through TaskExecutor.post. A 200
 * answer is cached and reported as a result. Anything else, including I/O failures, is reported as
 * an error carrying the HTTP status or -1.
 */
package cn.brivovia.gamemanager.yz.net.request;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.Request;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.RequestListener;
import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;
import cn.brivovia.gamemanager.yz.module.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs RequestFactory's requests: POSTs {"data": ...} to the API host plus the request's path,
 * off the main thread, and hands the answer (under "result" or the request's "resultKey") to the
 * listener on the main thread.
 * Answers are kept in the application's RequestCache.
 */
public class NetManager {

    private static NetManager instance;

    private final BrivoViaClientApplication app;

    private NetManager(Context context) {
        app = (BrivoViaClientApplication) context.getApplicationContext();
    }

    public static synchronized NetManager getInstance(Context context) {
        // A call with a different application context replaces the instance, so the instance
        // always serves the context it was last asked for.
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new NetManager(context);
        }
        return instance;
    }

    public void execute(final Request request, final RequestListener listener) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bundle cached = app.getRequestCache().get(request);
                if (cached != null) {
                    // A cached answer is delivered without any network access, as the same Bundle
                    // object as before.
                    deliver(request, listener, cached, 0);
                    return;
                }
                // Stays -1 when the failure comes before a response, for example with no
                // connection, so the listener can tell it apart from an HTTP status.
                int status = -1;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(app.getApiHost()
                            + request.getString("path")).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    // The data string is inserted as raw JSON, not quoted, so it must already be
                    // valid JSON; for example, {"q":"x"} gives the body {"data":{"q":"x"}}.
                    out.write(("{\"data\":" + request.getString("data") + "}").getBytes("UTF-8"));
                    out.close();
                    status = conn.getResponseCode();
                    if (status == HttpURLConnection.HTTP_OK) {
                        Bundle result = new Bundle();
                        String key = request.getString("resultKey");
                        result.putString(key == null ? "result" : key, read(conn.getInputStream()));
                        // Stored before delivery is posted, so an identical request made from the
                        // listener already hits the cache.
                        app.getRequestCache().put(request, result);
                        deliver(request, listener, result, 0);
                        return;
                    }
                } catch (IOException e) {
                    // The failure is logged only when debug output is on.
                    Logger.log("request " + request.getRequestCode() + " failed: " + e);
                }
                deliver(request, listener, null, status);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            for (int n; (n = in.read(buf)) != -1;) {
                bytes.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        // All bytes are collected before decoding, so a multibyte UTF-8 character split across two
        // buffers still decodes correctly.
        return bytes.toString("UTF-8");
    }

    private static void deliver(final Request request, final RequestListener listener, final Bundle result,
            final int errorCode) {
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onRequestResult(request, result);
                } else {
                    // Errors carry no data and a count of 1; errorCode is the HTTP status (for
                    // example 500) or -1.
                    listener.onRequestError(request, null, 1, errorCode);
                }
            }
        });
    }
}
