/*
 * Holds two public caches, one looked up by an integer type and one by a string key, plus a check
 * that the caller runs on the main thread.
 */
package cn.brivovia.library.network.datadroid.cache;

import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.List;

public final class CacheManager {
    public static CacheManager instance;
    public SparseArray<List<CacheKey>> cacheByType = new SparseArray<>();
    public HashMap<String, List<Object>> cacheByKey = new HashMap<>();

    public interface CacheKey {
        boolean compareWithCache(CacheKey cacheKey);

        String generalCacheKey();
    }

    public static void assertMainThread() {
        // A thread without a looper gets null here, so it fails the check as well.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalThreadStateException("can not invoke this method on non-ui-thread");
        }
    }
}
