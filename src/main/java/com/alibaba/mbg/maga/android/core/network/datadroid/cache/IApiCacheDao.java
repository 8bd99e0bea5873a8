/*
 * Declares the persistent cache operations an implementation provides: two setCache overloads
 * taking host, key and expiry, lookup of a CacheEntry by key, and deletion by key or by
 * modification time.
 */
package com.alibaba.mbg.maga.android.core.network.datadroid.cache;

public interface IApiCacheDao {
    boolean setCache(String host, String key, long expireTime);

    boolean setCache(String host, String key, long expireTime, int lastModTime);

    /**
     * retrieve a cache entry
     *
     */
    CacheEntry getCacheEntry(String key);

    /**
     * delete cache from key
     *
     */
    int deleteCacheFromKey(String key);

    int deleteExpiredCache(int lastModtime);
}
