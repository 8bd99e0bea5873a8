/*
 * Builds an engine version folder under the app's files dir. checkSdkCore for version 2.1 must
 * fail when only the native library is present and succeed once classes.dex is added beside it.
 */
package com.selberix.voicesdk.shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class JavaLoaderTest {

    /** A downloaded engine version counts only when both its dex and its native library are there. */
    @Test
    public void engineVersionIsPresentOnlyWithDexAndLibrary() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File version = new File(context.getFilesDir(), "updates/2.1");
        File lib = new File(version, "lib/armeabi-v7a/libagora-rtc-sdk-jni.so");
        // mkdirs creates updates/2.1/lib/armeabi-v7a so the library can be made as an empty file.
        // An empty file is enough, because the check only needs the files to exist.
        lib.getParentFile().mkdirs();
        lib.createNewFile();
        assertFalse(JavaLoader.instance().checkSdkCore(context, "2.1", "t"));
        new File(version, "classes.dex").createNewFile();
        assertTrue(JavaLoader.instance().checkSdkCore(context, "2.1", "t"));
    }
}
