/*
 * Small file helpers that read and write text as UTF-8 lines, delete recursively, create
 * directories and close streams while ignoring close failures.
 */
package cn.brivovia.library.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * File reads and writes as UTF-8 lines, deletes and directories.
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Creates the directory with its parents when missing and gives its path back.
     */
    public static String ensureDirPath(String path) {
        // The mkdirs result is ignored, so the path is returned even when the directory could not
        // be made.
        new File(path).mkdirs();
        return path;
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean delete(File file) {
        // listFiles() gives null for a plain file, which ends the recursion; children go first
        // because a directory must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The result is only that of this file's own delete, so a child that could not be deleted
        // shows up as false here, because its parent stays non-empty.
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return delete(new File(path));
    }

    public static List<String> readLines(String path) throws IOException {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8));
        try {
            // readLine strips the line endings, and a trailing newline adds no empty last line.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        } finally {
            closeQuietly(reader);
        }
        return lines;
    }

    public static void writeLines(String path, Collection<String> lines, boolean append) throws IOException {
        Writer writer = new OutputStreamWriter(new FileOutputStream(path, append), StandardCharsets.UTF_8);
        try {
            // Every line, the last included, ends with one newline character; append true adds to
            // the file, while false replaces its contents.
            for (String line : lines) {
                writer.write(line);
                writer.write('\n');
            }
            // Flushing inside the try lets a write failure reach the caller, while a failure on
            // close is swallowed.
            writer.flush();
        } finally {
            closeQuietly(writer);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing more to do with a stream that fails to close
            }
        }
    }
}
