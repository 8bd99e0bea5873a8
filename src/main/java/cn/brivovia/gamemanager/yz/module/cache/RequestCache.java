/*
 * Memoizes request answers in a HashMap keyed by Request. Both methods are synchronized, so worker
 * threads can share one instance.
 */
package cn.brivovia.gamemanager.yz.module.cache;

import android.os.Bundle;

import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Results of finished requests, by request (Request.equals compares code and parameters), kept
 * for the main process only; other processes always fetch again.
 */
public class RequestCache {

    private final boolean enabled;
    private final Map<Request, Bundle> results = new HashMap<Request, Bundle>();

    public RequestCache(boolean mainProcess) {
        this.enabled = mainProcess;
    }

    public synchronized Bundle get(Request request) {
        return results.get(request);
    }

    public synchronized void put(Request request, Bundle result) {
        // With the flag false nothing is ever stored, so get always returns null and every request
        // goes out again.
        if (enabled) {
            results.put(request, result);
        }
    }
}
