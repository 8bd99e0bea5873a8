/*
 * Covers ApkManager's two entry points. tryToParsePackage returns a verify code and also stores it
 * in the entity. verifyApkFile reports failure by throwing ApkVerifyException, which carries the
 * code. The second test binds ApkVerifyService in-process through the application shadow, runs
 * verification on a worker thread and pumps the main looper from the test thread.
 */
package com.ali.money.shield.sdk.cleaner.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class ApkManagerTest {

    /** A file that is no package is refused as invalid, and a missing path fails before any verify. */
    @Test
    public void brokenOrMissingApkIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The temp file holds plain text rather than a zip archive, so parsing it cannot yield a
        // package.
        File apk = File.createTempFile("broken", ".apk");
        FileOutputStream out = new FileOutputStream(apk);
        out.write("not a package".getBytes("UTF-8"));
        out.close();
        ApkEntity entity = new ApkEntity();
        assertEquals(ApkManager.VERIFY_INVALID_APK,
                ApkManager.tryToParsePackage(context, apk.getPath(), ApkEntity.APK_READ_ALL_FIELDS, entity));
        assertEquals(ApkManager.VERIFY_INVALID_APK, entity.result);
        try {
            // An empty path should fail with the not-exist code; fail() turns reaching the next
            // line into an error.
            ApkManager.verifyApkFile(context, "", ApkEntity.APK_READ_ALL_FIELDS);
            fail();
        } catch (ApkManager.ApkVerifyException e) {
            assertEquals(ApkManager.VERIFY_FILE_NOT_EXIST, e.code);
        }
    }

    /** An APK is verified by the service, on a new connection and on the kept one: the result is the stand-in's. */
    @Test
    public void anApkIsVerifiedByTheService() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // A bind to ApkVerifyService is answered with the binder of a service set up here, so
        // verification goes through a real onBind in the same process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, ApkVerifyService.class), Robolectric.setupService(ApkVerifyService.class).onBind(null));
        // The file is created empty.
        final File apk = File.createTempFile("mine", ".apk");
        // The second pass finds the connection left from the first; both passes must end with
        // VERIFY_ERROR.
        for (int i = 0; i < 2; i++) {
            // The verify call waits on the service, so it runs on its own thread. A normal return
            // maps to VERIFY_OK and an exception to its code, so the future always yields a code.
            FutureTask<Integer> verify = new FutureTask<Integer>(() -> {
                try {
                    ApkManager.verifyApkFile(context, apk.getPath(), ApkEntity.APK_READ_ALL_FIELDS);
                    return ApkManager.VERIFY_OK;
                } catch (ApkManager.ApkVerifyException e) {
                    return e.code;
                }
            });
            new Thread(verify).start();
            // Service connection callbacks are delivered on the main looper, which only advances
            // when idled here: up to 500 rounds of 20 ms, about ten seconds.
            for (int j = 0; j < 500 && !verify.isDone(); j++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // get returns at once when the task has finished, and otherwise blocks until it does.
            assertEquals(ApkManager.VERIFY_ERROR, (int) verify.get());
        }
    }
}
