/*
 * Receives calls from page JavaScript and runs the public static method of BrivoViaClientJSBridge
 * that has the same name. callNative moves the work to the main thread and blocks the calling
 * thread until it returns. dispatch parses args, tries the (WebView, JSONObject) signature before
 * the (WebView) one, and turns the answer into text. Every failure is logged and gives "" to the
 * page.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.brivovia.gamemanager.yz.module.log.Logger;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a page's JSBridge.callNative(service, method, args) lands: the web view's "BrivoViaClient"
 * JavaScript object. It runs the bridge method of that name (taking the web view, and the args
 * as JSON when the method takes them) and returns its answer as text; calls that answer later do
 * so through the args' callbackId.
 */
public class JSBridgeDispatcher {

    /**
     * The name under which the page reaches this object in JavaScript.
     */
    public static final String JS_OBJECT_NAME = "BrivoViaClient";

    private final WebView webView;

    public JSBridgeDispatcher(WebView webView) {
        this.webView = webView;
    }

    /**
     * Pages call in on the JavaScript thread; the bridge method runs on the main thread, where a
     * web view may be used, and the page waits for its answer.
     */
    @JavascriptInterface
    public String callNative(final String method, final String args) {
        // When already on the main thread, the call runs directly; posting to the main thread and
        // then waiting on it would never return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return dispatch(method, args);
        }
        FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
            @Override
            public String call() {
                return dispatch(method, args);
            }
        });
        // task.get below blocks this thread until the main looper has run the task.
        new Handler(Looper.getMainLooper()).post(task);
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            Logger.error("bridge method " + method + " failed: " + e);
            return "";
        }
    }

    private String dispatch(String method, String args) {
        try {
            // Null or empty args become an empty object, so methods that take JSON always get one.
            JSONObject json = args == null || args.length() == 0 ? new JSONObject() : new JSONObject(args);
            Object answer;
            try {
                answer = BrivoViaClientJSBridge.class.getMethod(method, WebView.class, JSONObject.class)
                        .invoke(null, webView, json);
            } catch (NoSuchMethodException e) {
                // The one-argument form is tried only when there is no two-argument method; if it
                // is missing too, the outer catch logs it.
                Method plain = BrivoViaClientJSBridge.class.getMethod(method, WebView.class);
                answer = plain.invoke(null, webView);
            }
            // A JSONObject or JSONArray answer becomes its JSON text, and a null answer becomes
            // "".
            return answer == null ? "" : answer.toString();
        } catch (NoSuchMethodException e) {
            Logger.error("no bridge method " + method);
        } catch (JSONException e) {
            Logger.error("bad arguments for " + method + ": " + e);
        } catch (ReflectiveOperationException e) {
            // When the bridge method itself throws, invoke wraps the exception, and getCause logs
            // the original.
            Logger.error("bridge method " + method + " failed: " + e.getCause());
        }
        return "";
    }
}
