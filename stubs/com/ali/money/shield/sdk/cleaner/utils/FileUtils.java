// Stand-in for the cleaner SDK's file helper (vendor code not available).
package com.ali.money.shield.sdk.cleaner.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils {
    /** Copies src to dst; an existing dst is kept unless overwrite is set. */
    public static boolean copyFile(String src, String dst, boolean overwrite) {
        File target = new File(dst);
        if (target.exists() && !overwrite) {
            return false;
        }
        try {
            InputStream in = new FileInputStream(src);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    copy(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    /** Unpacks the zip file into dir; returns the number of files written, or -1 on failure. */
    public static int unzip(String dir, String zipPath) {
        int count = 0;
        try {
            ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
            try {
                File root = new File(dir).getCanonicalFile();
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    File target = new File(root, entry.getName()).getCanonicalFile();
                    if (!target.getPath().startsWith(root.getPath() + File.separator)) {
                        return -1;
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                        continue;
                    }
                    target.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        copy(zip, out);
                    } finally {
                        out.close();
                    }
                    count++;
                }
            } finally {
                zip.close();
            }
            return count;
        } catch (IOException e) {
            return -1;
        }
    }

    /** The number of names in path, e.g. 3 for "/sdcard/a/b". */
    public static int getPathDepth(String path) {
        int depth = 0;
        for (String name : path.split("/")) {
            if (name.length() > 0) {
                depth++;
            }
        }
        return depth;
    }

    /** Writes what is left of in to out. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
