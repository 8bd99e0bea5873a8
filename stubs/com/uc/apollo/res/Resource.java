// Stand-in for the Apollo SDK's string table (vendor code not available): the labels the player
// shell shows.
package com.uc.apollo.res;

import java.util.HashMap;
import java.util.Map;

public final class Resource {
    private static final Map<String, String> STRINGS = new HashMap<String, String>();

    static {
        STRINGS.put("search", "Searching for devices...");
        STRINGS.put("stop", "Stop");
        STRINGS.put("push_to_tv", "Play on TV");
    }

    public static String getString(String key) {
        String value = STRINGS.get(key);
        return value == null ? key : value;
    }
}
