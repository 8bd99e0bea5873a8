/*
 * Joins a host and a path by plain concatenation, so a host that ends in a slash and a path that
 * starts with one give a double slash.
 */
package cn.brivovia.library.util;

import cn.brivovia.library.network.net.operation.ApiUrlBuilder;

/**
 * Completes the app's relative page addresses.
 */
public final class UrlUtil {

    private UrlUtil() {
    }

    /** Puts host (the API host setting when null) before a path such as "/forum/search.html". */
    public static String toFullUrl(String path, String host) {
        return (host != null ? host : ApiUrlBuilder.buildUrl("")) + path;
    }
}
