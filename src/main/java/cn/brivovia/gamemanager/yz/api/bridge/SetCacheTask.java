/*
 * A Runnable that copies one key/value pair from a page call into the application's data cache.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

import org.json.JSONObject;

/** Keeps the page's "value" under its "key" in the data cache (read back by getCache). */
class SetCacheTask implements Runnable {

    private final JSONObject json;

    SetCacheTask(JSONObject json) {
        this.json = json;
    }

    @Override
    public void run() {
        // A call with no "key" is dropped. A missing "value" is stored as "", because optString
        // falls back to the empty string.
        String key = json.optString("key", null);
        if (key != null) {
            BrivoViaClientApplication.getInstance().getDataCache().put(key, json.optString("value"));
        }
    }
}
