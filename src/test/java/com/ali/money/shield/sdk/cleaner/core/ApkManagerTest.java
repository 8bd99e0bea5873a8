package com.ali.money.shield.sdk.cleaner.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ApkManagerTest {

    /** A file that is no package is refused as invalid, and a missing path fails before any verify. */
    @Test
    public void brokenOrMissingApkIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File apk = File.createTempFile("broken", ".apk");
        FileOutputStream out = new FileOutputStream(apk);
        out.write("not a package".getBytes("UTF-8"));
        out.close();
        ApkEntity entity = new ApkEntity();
        assertEquals(ApkManager.VERIFY_INVALID_APK,
                ApkManager.tryToParsePackage(context, apk.getPath(), ApkEntity.APK_READ_ALL_FIELDS, entity));
        assertEquals(ApkManager.VERIFY_INVALID_APK, entity.result);
        try {
            ApkManager.verifyApkFile(context, "", ApkEntity.APK_READ_ALL_FIELDS);
            fail();
        } catch (ApkManager.ApkVerifyException e) {
            assertEquals(ApkManager.VERIFY_FILE_NOT_EXIST, e.code);
        }
    }
}
