/*
 * Generic bounded cache that keeps each value with a timestamp in a CacheEntry, stored in an
 * LruCacheWrapper whose limit defaults to 64.
 */
package cn.brivovia.library.network.datadroid.cache;

import android.support.v4.util.LruCache;

public final class LruDataCache<K, V> {
    public LruCache<K, CacheEntry> map;

    public final class CacheEntry {
        public V value;
        public long timestamp;

        public CacheEntry(V newValue, long freshTimestamp) {
            this.value = newValue;
            this.timestamp = freshTimestamp;
        }
    }

    public LruDataCache() {
        this(64);
    }

    public LruDataCache(int maxSize) {
        // The wrapper does not override sizeOf, so maxSize counts entries.
        this.map = new LruCacheWrapper(this, maxSize);
    }
}
