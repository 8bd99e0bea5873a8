/*
 * Holds icon bitmaps by URL in an LruCache whose limit is in bytes, because sizeOf reports each
 * bitmap's byte count. clear drops every entry.
 */
package cn.brivovia.gamemanager.yz.module.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/** Memory cache of game icons by URL, sized in bytes. */
public class IconCache extends LruCache<String, Bitmap> {

    public IconCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    public void clear() {
        evictAll();
    }
}
