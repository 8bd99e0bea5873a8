// Stand-in for the MAGA SDK's shared state store (vendor code not available).
package com.alibaba.mbg.maga.android.core.xstate;

import java.util.concurrent.ConcurrentHashMap;

public final class XState {
    private static final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static String getValue(String key) {
        return values.get(key);
    }
}
