/*
 * An LruCache of strings whose budget is counted by sizeOf, not by entry count.
 */
package cn.brivovia.gamemanager.yz.app;

import android.support.v4.util.LruCache;

/** The application's small string cache, sized in bytes (two per char of key and value). */
final class StringCache extends LruCache<String, String> {

    StringCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, String value) {
        // For example, key "ab" and value "xyz" count 2 * (2 + 3) = 10 toward maxBytes.
        return 2 * (key.length() + value.length());
    }
}
