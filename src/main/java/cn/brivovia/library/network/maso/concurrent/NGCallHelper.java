/*
 * Holds two helpers for paged calls: a cache rule that accepts a cached reply until it expires,
 * and a network check that callers run before sending a call. When no network is found, the
 * callback is told directly, so the caller only has to skip the call when canExecute returns
 * false.
 */
package cn.brivovia.library.network.maso.concurrent;

import android.content.Context;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.model.paging.PagingCallback;

import com.alibaba.mbg.maga.android.core.adapter.NGCall;
import com.alibaba.mbg.maga.android.core.adapter.NGMagaHttpCall;
import com.alibaba.mbg.maga.android.core.network.datadroid.cache.CacheEntry;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;

/**
 * What MAGA page calls share: when a call may go out, and the cache rule they use.
 */
public final class NGCallHelper {

    /**
     * A cached reply is used until it expires.
     */
    public static final NGMagaHttpCall.CacheControlCallback DEFAULT_CACHE_CONTROL = new NGMagaHttpCall.CacheControlCallback() {
        @Override
        public boolean useCache(CacheEntry entry) {
            // expireTime is compared with the wall clock in milliseconds, so an entry expiring
            // exactly now is refused.
            return entry.expireTime > System.currentTimeMillis();
        }
    };

    private NGCallHelper() {
    }

    /**
     * A call goes out only with a network; without one the callback hears the failure instead.
     */
    public static boolean canExecute(NGCall call, PagingCallback callback) {
        Context context = EventCenter.getInstance().getEnvironment().getApplicationContext();
        if (NetworkTypeDetector.detectNetworkType(context) == NetworkType.UNAVAILABLE) {
            // Reports code -1 with the network failure string; the callback must not be null.
            callback.onFailure(-1, context.getString(R.string.network_fail));
            return false;
        }
        return true;
    }
}
