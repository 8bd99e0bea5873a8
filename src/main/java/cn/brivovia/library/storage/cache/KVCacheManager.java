/*
 * Stores strings with an expiry time, either in two in-memory maps or in a preferences file. Reads
 * go through one synchronized lookup that checks memory first, and getKVInt parses what it
 * returns.
 */
package cn.brivovia.library.storage.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import cn.brivovia.gamemanager.startup.init.AppComponents;

/**
 * Values kept for a time: in memory, or in the "kv_cache" preferences when they must outlive
 * the process. An expired value reads as missing.
 */
public final class KVCacheManager {
    private static final KVCacheManager INSTANCE = new KVCacheManager();
    private final Map<String, String> memory = new HashMap<>();
    private final Map<String, Long> memoryExpiry = new HashMap<>();

    public static KVCacheManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = AppComponents.AppEnvironment.getInstance().getApplicationContext();
        return context.getSharedPreferences("kv_cache", Context.MODE_PRIVATE);
    }

    public synchronized void put(String key, String value, long ttlSeconds, boolean persist) {
        // A ttlSeconds of 60 at time t gives an expiry of t + 60000 ms. A ttl of 0 or less reads
        // as missing at once, because get needs the expiry to be later than now.
        long expiry = System.currentTimeMillis() + ttlSeconds * 1000;
        if (persist) {
            // The expiry is stored under key + "#expiry"; a stored value without it counts as
            // expired.
            prefs().edit().putString(key, value).putLong(key + "#expiry", expiry).apply();
        } else {
            memory.put(key, value);
            memoryExpiry.put(key, expiry);
        }
    }

    private synchronized String get(String key) {
        long now = System.currentTimeMillis();
        Long expiry = memoryExpiry.get(key);
        // A key once put in memory is answered only from memory, expired or not, even if a later
        // persisted put stored a live value.
        if (expiry != null) {
            return expiry > now ? memory.get(key) : null;
        }
        SharedPreferences prefs = prefs();
        return prefs.getLong(key + "#expiry", 0L) > now ? prefs.getString(key, null) : null;
    }

    public int getKVInt(String key, int defValue) {
        try {
            // A missing, expired or non-numeric value makes parseInt throw, which returns
            // defValue.
            return Integer.parseInt(get(key));
        } catch (RuntimeException e) {
            return defValue;
        }
    }
}
