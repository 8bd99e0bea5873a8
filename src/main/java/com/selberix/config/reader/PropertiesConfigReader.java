/*
 * Loads a Java properties file from a resolved path and copies every entry into a string-to-string
 * map on the result. A missing file, a security failure or any other exception each map to their
 * own error result. If loading gives no Properties object, an empty result is returned.
 */
package com.selberix.config.reader;

import com.selberix.config.core.ConfigReader;
import com.selberix.config.core.ReadContext;
import com.selberix.config.core.ReadResult;
import com.selberix.config.core.util.PathUtil;
import com.selberix.config.core.util.PropertiesUtil;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class PropertiesConfigReader implements ConfigReader {
    @Override
    public ReadResult read(String location, ReadContext context) {
        context.log.append("-> read comment ->");
        ReadResult readResult = new ReadResult();
        try {
            Properties prop = PropertiesUtil.load(PathUtil.resolve(location));
            // A null from loading is not treated as an error: the result comes back with no values
            // assigned.
            if (prop == null) return readResult;
            Map<String, String> data = new HashMap<String, String>();
            for (Object key : prop.keySet()) {
                // Keys are turned into strings by concatenation. getProperty returns null for a
                // value that is not a String, so such keys map to null.
                data.put(key + "", prop.getProperty(key + ""));
            }
            readResult.data.values = data;
        } catch (FileNotFoundException ex) {
            return ReadResult.fileNotFound(location, ex);
        } catch (SecurityException ex) {
            return ReadResult.securityError(location, ex);
        } catch (Exception ex) {
            return ReadResult.error(location, ex);
        }
        return readResult;
    }
}
