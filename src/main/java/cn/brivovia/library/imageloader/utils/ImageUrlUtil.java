/*
 * Turns an image address taken from HTML into one the loader can fetch.
 */
package cn.brivovia.library.imageloader.utils;

/**
 * Image addresses as they appear in content HTML.
 */
public final class ImageUrlUtil {

    /**
     * The address to load: trimmed, a scheme-relative "//host/..." gets http, and null gives "".
     */
    public static String resolve(String url) {
        if (url == null) {
            return "";
        }
        url = url.trim();
        return url.startsWith("//") ? "http:" + url : url;
    }
}
