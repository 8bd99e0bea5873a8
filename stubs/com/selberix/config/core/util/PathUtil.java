// Stand-in for the channel-config SDK's path helper (vendor code not available): a location is a
// file path, optionally written as a file: URI.
package com.selberix.config.core.util;

import java.io.File;

public final class PathUtil {
    public static File resolve(String location) {
        return new File(location.startsWith("file://") ? location.substring("file://".length()) : location);
    }
}
