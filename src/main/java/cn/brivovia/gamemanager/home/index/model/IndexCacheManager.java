/*
 * Process-wide singleton that holds a list of JSON blocks; both methods synchronize on the
 * instance.
 */
package cn.brivovia.gamemanager.home.index.model;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The blocks of the last first page of the home feed, which the next first-page request sends
 * back so the server knows what the user has already been shown.
 */
public final class IndexCacheManager {

    private static final IndexCacheManager INSTANCE = new IndexCacheManager();

    private final List<JSONObject> cachedData = new ArrayList<>();

    public static IndexCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<JSONObject> getCachedData() {
        // Returns a copy, so callers can change the list without affecting the cache or racing a
        // setCachedData call.
        return new ArrayList<>(cachedData);
    }

    public synchronized void setCachedData(List<JSONObject> blocks) {
        // Replaces the whole content; an empty list empties the cache.
        cachedData.clear();
        cachedData.addAll(blocks);
    }
}
