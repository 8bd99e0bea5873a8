package cn.brivovia.gamemanager.yz.biz.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;

/**
 * File helpers that the native "util" library held; a JVM has no such library, so they are
 * written in Java here.
 */
public class NativeUtil {

    /** Hex MD5 of a file's bytes, null if it cannot be read. */
    public static String getMd5(String packagePath) {
        try (InputStream in = new FileInputStream(packagePath)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Last access time of a file in seconds, 0 if it cannot be read. */
    public static long lastAccessTime(String path) {
        try {
            return Files.readAttributes(new File(path).toPath(), BasicFileAttributes.class).lastAccessTime().toMillis() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }
}
