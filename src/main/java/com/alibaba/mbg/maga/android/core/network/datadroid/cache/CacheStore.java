package com.alibaba.mbg.maga.android.core.network.datadroid.cache;

import android.support.v4.util.LruCache;

import java.util.HashMap;

/**
 * In-memory cache of entries, grouped by an integer id.
 */
public final class CacheStore {
    /**
     * Database access object
     */
    public IApiCacheDao dao = null;

    /**
     * cache key prefix
     */
    public String keyPrefix = "droid_cache_";

    /**
     * cache store
     */
    public LruCache<String, HashMap<String, CacheEntry>> memoryCache = new LruCache<String, HashMap<String, CacheEntry>>(64);

    /**
     * @param dbVersion unused
     * @param dbIO CacheStore Database access object
     */
    public CacheStore(int dbVersion, IApiCacheDao dbIO) {
        // dbVersion is ignored; only the DAO is kept.
        this.dao = dbIO;
    }

    /**
     * Put cache to memory
     *
     * @param key Cache key
     * @param value Cache value
     * @param expireTime Cache expiration time
     * @param groupId Group the entry is stored under
     */
    public void putMemory(String key, String value, long expireTime, int groupId) {
        // Groups are keyed by the decimal string of groupId, so group 7 is stored under "7";
        // getMemory must convert the same way.
        HashMap<String, CacheEntry> memStore = memoryCache.get(String.valueOf(groupId));
        if (memStore != null) {
            memStore.put(key, new CacheEntry(value, expireTime, CacheEntry.CACHE_FROM_MEMORY));
        } else {
            memStore = new HashMap<String, CacheEntry>(0);
            memStore.put(key, new CacheEntry(value, expireTime, CacheEntry.CACHE_FROM_MEMORY));
        }
        // A new group map is stored in memoryCache only by this put, so it must run on both
        // branches.
        memoryCache.put(String.valueOf(groupId), memStore);
    }

    /**
     * Get cache entry from memory
     *
     * @param key Cache key
     * @param groupId Group the entry is stored under
     * @return Cache entry, or null
     */
    public CacheEntry getMemory(String key, int groupId) {
        HashMap<String, CacheEntry> memStore = memoryCache.get(String.valueOf(groupId));
        // Null when either the group or the key is absent; expireTime is not checked here.
        return memStore != null ? memStore.get(key) : null;
    }
}
