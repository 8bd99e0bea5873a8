/*
 * Lays out five small files on Robolectric's external storage and runs a fast scan through the
 * manager obtained from ManagerCreator. The results are indexed by junk type to check what each
 * type found. Keying by type keeps one entry per type, so each expected kind must be found by
 * exactly one file here.
 */
package com.ali.money.shield.sdk.cleaner.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.ali.money.shield.sdk.cleaner.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JunkScanManagerTest {

    private static void write(File file) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Four bytes of text, so the .apk file cannot be a valid package.
        out.write("junk".getBytes("UTF-8"));
        out.close();
    }

    /** A fast scan of shared storage finds temp and log files, APKs and an uninstalled app's folder. */
    @Test
    public void fastScanFindsJunkOnSharedStorage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "Download/cache.tmp"));
        write(new File(root, "Download/run.log"));
        write(new File(root, "Download/game.apk"));
        // keep.txt matches no junk type; the folder under Android/data belongs to a package that
        // is not installed.
        write(new File(root, "Download/keep.txt"));
        write(new File(root, "Android/data/com.example.removed/save.dat"));

        Map<Integer, JunkData.JunkFile> found = new HashMap<Integer, JunkData.JunkFile>();
        for (JunkData.JunkFile junk : ManagerCreator.getManager(context, JunkScanManager.class).fastScan(context)) {
            found.put(junk.getType(), junk);
        }
        // Four keys means temp, log, APK and residual were each found, and keep.txt added no type.
        assertEquals(4, found.size());
        assertTrue(found.get(Constants.JunkType.SYSTEM_TMP).getPath().endsWith("cache.tmp"));
        assertTrue(found.get(Constants.JunkType.SYSTEM_LOG).getPath().endsWith("run.log"));
        // The APK holds plain text, so it is classed as broken.
        assertEquals(Constants.ApkType.APK_TYPE_BROKEN, ((JunkData.JunkApk) found.get(Constants.JunkType.APK)).getApkType());
        // The residual entry takes its package name from the folder name under Android/data.
        assertEquals("com.example.removed", ((JunkData.JunkResidual) found.get(Constants.JunkType.RESIDUAL_DIR)).getPackageName());
    }
}
