/*
 * Holds a concurrent map; DnsHelper looks up cached host IPs in it.
 */
package com.alibaba.mbg.maga.android.core.network.net.b;

import java.util.concurrent.ConcurrentHashMap;

public final class MemoryCache {
    ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap();
}
