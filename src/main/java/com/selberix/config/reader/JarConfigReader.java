/*
 * Reads one configuration value out of a JAR or APK archive given by path. It scans the archive
 * entries for the first file under the assets/UCGameConfig prefix ending in .ini, reads only that
 * file's first line, and stores the part after "=" under key "c" in the result's values map. Open
 * and read failures become typed error results instead of exceptions, and the archive is closed in
 * every case.
 */
package com.selberix.config.reader;

import com.selberix.config.core.ConfigReader;
import com.selberix.config.core.ReadContext;
import com.selberix.config.core.ReadResult;
import com.selberix.config.core.util.StringUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class JarConfigReader implements ConfigReader {
    @Override
    public ReadResult read(String location, ReadContext context) {
        context.log.append("-> read file ->");

        ReadResult readResult = new ReadResult();

        // Declared outside the try so the finally block can close the archive even when opening or
        // reading fails.
        JarFile jfile = null;
        try {
            jfile = new JarFile(location);

            for(Enumeration<JarEntry> enumEntries = jfile.entries(); enumEntries.hasMoreElements();){
                JarEntry entry = enumEntries.nextElement();
                if (!entry.isDirectory()) {
                    // Both the prefix and the ".ini" suffix must match, so a name such as
                    // assets/UCGameConfig.txt is skipped.
                    if (entry.getName().startsWith("assets/UCGameConfig") && entry.getName().endsWith(".ini")) {
                        InputStream is = jfile.getInputStream(entry);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                        // Only the first line counts. An entry that is empty (null first line) is
                        // passed over and the scan moves on to the next matching entry.
                        String line = reader.readLine();
                        if (line != null) {
                            Map<String, String> data = new HashMap<String, String>();
                            line = StringUtil.normalize(line);
                            if (line != null && !"".equals(line)) {
                                // String.split drops trailing empty parts. So "k=v" gives two
                                // parts and is stored, "k=" gives one part, and "k=v=w" gives
                                // three; in the last two cases the map stays empty.
                                String[] a = line.split("=");
                                if (a.length == 2) {
                                    data.put("c", StringUtil.unquote(a[1]));
                                }
                            }
                            // The map is assigned even when it stayed empty, so a found entry with
                            // an unusable line still yields a non-null, empty values map.
                            readResult.data.values = data;
                            // Stops at the first matching entry that has a line, so later matching
                            // entries are never read.
                            break;
                        }
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            return ReadResult.fileNotFound(location, ex);
        } catch (SecurityException ex) {
            return ReadResult.securityError(location, ex);
        } catch (Exception ex) {
            return ReadResult.error(location, ex);
        } finally {
            if (jfile != null) {
                try {
                    jfile.close();
                } catch (IOException ex) {
                    return ReadResult.error(location, ex);
                }
            }
        }

        return readResult;
    }
}
