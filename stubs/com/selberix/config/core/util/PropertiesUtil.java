// Stand-in for the channel-config SDK's properties loader (vendor code not available).
package com.selberix.config.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class PropertiesUtil {
    public static Properties load(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            Properties properties = new Properties();
            properties.load(in);
            return properties;
        } finally {
            in.close();
        }
    }
}
