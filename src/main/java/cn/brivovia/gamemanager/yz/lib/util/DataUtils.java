/*
 * Assorted helpers used across the client: reading, closing and unzipping streams, SQL quoting,
 * display and storage queries, download state, percentage and time formatting, and CPU and memory
 * figures read from system files. Storage sizes come back as EventData with the total as key and
 * the available bytes as value, which getTotalStorageSize unboxes.
 */
package cn.brivovia.gamemanager.yz.lib.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.database.table.DownloadListDao;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.module.event.EventData;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/** Stream, file, SQL-text and device helpers of the client. */
public class DataUtils {

    private static final Random RANDOM = new Random();

    /** Reads the rest of the stream as a decimal number (surrounding white space ignored). */
    public static int readInt(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        for (int n; (n = in.read(buf)) != -1;) {
            bytes.write(buf, 0, n);
        }
        // e.g. the bytes " 42\n" give 42; an empty stream or non-numeric text throws
        // NumberFormatException.
        return Integer.parseInt(bytes.toString("UTF-8").trim());
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                // A close failure is swallowed because the caller is already done with the stream;
                // a null argument is ignored.
                c.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

    /** Unpacks a zip stream into dir; entries that would land outside dir are skipped. */
    public static void unzip(InputStream in, File dir) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        // The separator is appended so that a sibling such as dir2 fails the prefix check for dir;
        // an entry naming dir itself is skipped too.
        String root = dir.getCanonicalPath() + File.separator;
        byte[] buf = new byte[8192];
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
            File target = new File(dir, entry.getName());
            if (!target.getCanonicalPath().startsWith(root)) {
                continue;
            }
            if (entry.isDirectory()) {
                target.mkdirs();
                continue;
            }
            // Parent folders are made first because entries can arrive without their directory
            // entries.
            target.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(target);
            try {
                for (int n; (n = zip.read(buf)) != -1;) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        }
        // dir exists afterwards even for an empty archive.
        dir.mkdirs();
    }

    /** Doubles single quotes for use inside a quoted SQL literal; null stays "null". */
    public static String escapeSql(String s) {
        // Only quotes are doubled, e.g. it's becomes it''s; a null argument yields null.
        return s == null ? null : s.replace("'", "''");
    }

    /** Whether the default display is wider than high. */
    public static boolean isLandscape(android.view.WindowManager windowManager) {
        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // A square display counts as not landscape.
        return dm.widthPixels > dm.heightPixels;
    }

    public static boolean moveFile(String from, String to) {
        File target = new File(to);
        target.getParentFile().mkdirs();
        // renameTo moves only within one file system; otherwise it returns false and the file
        // stays where it was.
        return new File(from).renameTo(target);
    }

    public static String getDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // e.g. "1080x1920`480" for width, height and density in dpi.
        return dm.widthPixels + "x" + dm.heightPixels + "`" + dm.densityDpi;
    }

    /** True while a download record has not reached the complete state. */
    public static boolean shouldStartDownloadService() {
        DownloadListDao dao = (DownloadListDao) ModelLocator.get(DownloadListDao.class);
        for (Object o : dao.getRecords()) {
            // One unfinished record is enough; an empty list returns false.
            if (((DownloadRecord) o).state != DownloadRecord.STATE_COMPLETE) {
                return true;
            }
        }
        return false;
    }

    /** Total (key) and available (value) bytes of external storage. */
    public static EventData getExternalStorageSize() {
        return storageSize(Environment.getExternalStorageDirectory());
    }

    /** Total (key) and available (value) bytes of the data partition. */
    public static EventData getInternalStorageSize() {
        return storageSize(Environment.getDataDirectory());
    }

    /** done as a percentage (0 to 100) of total; 0 while the total is unknown. */
    public static double percent(long done, long total) {
        // e.g. 25 of 200 gives 12.5; a zero or negative total gives 0 instead of dividing by it.
        return total <= 0 ? 0 : done * 100.0 / total;
    }

    public static String formatPercent(double percent) {
        // The fraction is cut off, not rounded, so 99.9 shows as 99%.
        return (int) percent + "%";
    }

    /** The clock time (HH:mm) of a time in milliseconds. */
    public static String formatTime(long millis) {
        // Each call makes a fresh formatter, since SimpleDateFormat instances are not safe to
        // share between threads.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /** A random number from 0 up to (not including) bound. */
    public static int randomInt(int bound) {
        // bound must be positive, or Random.nextInt throws IllegalArgumentException.
        return RANDOM.nextInt(bound);
    }

    public static void setDataSource(Resources res, MediaPlayer player, int rawId) throws IOException {
        AssetFileDescriptor afd = res.openRawResourceFd(rawId);
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } finally {
            // The player no longer needs the descriptor once setDataSource returns, so finally
            // closes it whether or not the call failed.
            afd.close();
        }
    }

    /** The long under name, whether the page sent it as a number or as text. */
    public static long getLong(JSONObject json, String name) throws JSONException {
        // getString gives a number's text form, so 5 and "5" both parse; a fraction or non-numeric
        // text throws NumberFormatException.
        return Long.parseLong(json.getString(name));
    }

    public static int getCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The highest clock of the first CPU in kHz, 0 when the system does not tell it. */
    public static long getCpuFrequency() {
        return readFirstNumber("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", null);
    }

    /** The device's memory in kB (MemTotal of /proc/meminfo), 0 when unknown. */
    public static long getTotalRam() {
        return readFirstNumber("/proc/meminfo", "MemTotal:");
    }

    /** Total bytes of the data partition and external storage together. */
    public static long getTotalStorageSize() {
        // Both keys are Long, so the casts unbox them; a storage StatFs rejects adds 0.
        return (Long) getInternalStorageSize().key + (Long) getExternalStorageSize().key;
    }

    private static long readFirstNumber(String path, String prefix) {
        java.io.BufferedReader reader = null;
        try {
            reader = new java.io.BufferedReader(new java.io.FileReader(path));
            for (String line; (line = reader.readLine()) != null;) {
                if (prefix == null || line.startsWith(prefix)) {
                    // Every non-digit is dropped, so "MemTotal:  3854216 kB" gives 3854216; a line
                    // without digits throws and the method returns 0.
                    return Long.parseLong(line.replaceAll("[^0-9]", ""));
                }
            }
        } catch (IOException | NumberFormatException e) {
            // not readable here
        } finally {
            closeQuietly(reader);
        }
        return 0;
    }

    private static EventData storageSize(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            return new EventData(stat.getTotalBytes(), stat.getAvailableBytes());
        } catch (IllegalArgumentException e) {
            // A path StatFs rejects reports 0 total and 0 available bytes.
            return new EventData(0L, 0L);
        }
    }
}
