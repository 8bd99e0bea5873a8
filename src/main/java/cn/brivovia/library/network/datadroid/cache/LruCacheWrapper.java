/*
 * Extends the support LruCache so it keeps a reference to its owning LruDataCache and logs each
 * entry removal.
 */
package cn.brivovia.library.network.datadroid.cache;

import android.support.v4.util.LruCache;

import cn.brivovia.library.stat.log.StatLog;

final class LruCacheWrapper extends LruCache {
    final LruDataCache owner;

    LruCacheWrapper(LruDataCache lruDataCache, int maxSize) {
        super(maxSize);
        this.owner = lruDataCache;
    }

    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        StatLog.info("DataDroid#The entryRemoved of LruCache");
    }
}
