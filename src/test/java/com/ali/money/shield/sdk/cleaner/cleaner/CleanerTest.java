/*
 * Writes three files under Robolectric's external storage: a file inside a leftover app data
 * folder, an APK and a plain text file. It then runs Cleaner.doClear for residuals and APKs and
 * waits on the main looper for the callback. The reported size and which files remain show what
 * the clear removed.
 */
package com.ali.money.shield.sdk.cleaner.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CleanerTest {

    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Every file is ten bytes long, so sizes in the result come in multiples of ten.
        out.write("0123456789".getBytes("UTF-8"));
        out.close();
        return file;
    }

    /** Clearing residuals and APKs scans shared storage, deletes what it found and reports its size. */
    @Test
    public void doClearRemovesLeftoversAndApks() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // The folder is kept rather than the file, because the whole leftover folder is expected
        // to be deleted.
        File leftover = write(new File(root, "Android/data/com.example.uninstalled/data.bin")).getParentFile();
        File apk = write(new File(root, "Download/setup.apk"));
        File other = write(new File(root, "Download/notes.txt"));

        final Cleaner.CleanerResult[] result = {null};
        // The scan types are bit flags combined with OR, so one call clears both kinds.
        Cleaner.doClear(RuntimeEnvironment.getApplication(), ScanExecutor.SCAN_TYPE_RESIDUAL | ScanExecutor.SCAN_TYPE_APK,
                new Cleaner.Callback() {
                    @Override
                    public void onPostClear(Cleaner.CleanerResult cleared) {
                        result[0] = cleared;
                    }
                });
        // The callback arrives later on the main thread, so the loop sleeps and idles the main
        // looper up to 200 times, about ten seconds.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(result[0]);
        // 20 bytes is the leftover file plus the APK at ten bytes each; the text file is neither
        // counted nor deleted.
        assertEquals(20, result[0].totalSize);
        assertFalse(leftover.exists());
        assertFalse(apk.exists());
        assertTrue(other.exists());
    }
}
