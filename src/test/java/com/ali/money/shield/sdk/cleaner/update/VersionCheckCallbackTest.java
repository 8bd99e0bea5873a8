/*
 * Drives the rule-update flow end to end under Robolectric. check writes a real one-entry zip,
 * hashes it with MD5 and feeds a server answer that points at that file into a
 * VersionCheckCallback whose local version is 1. The callback reports progress as UpdateState
 * values, which are collected in the shared states list that awaitSuccess polls while running the
 * main looper. The network type is faked through the shadow ConnectivityManager, so a test must
 * call wifi before check. The pending case then switches to Wi-Fi and broadcasts
 * CONNECTIVITY_ACTION so the update can carry on.
 */
package com.ali.money.shield.sdk.cleaner.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ali.money.shield.sdk.update.UpdateWrapper;
import com.ali.money.shield.sdk.utils.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckCallbackTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The listener writes to this list and awaitSuccess reads it on the test thread. A
     * copy-on-write list lets those happen on different threads without extra locking.
     */
    private final List<UpdateWrapper.UpdateState> states = new CopyOnWriteArrayList<UpdateWrapper.UpdateState>();

    private void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network CONNECTED, with type TYPE_WIFI when on is true and TYPE_MOBILE
        // otherwise, so code querying ConnectivityManager sees that type.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The server's answer offering a rule package of the given version, checked against a local version of 1. */
    private UpdateManager check(DataTypeEnum type, int version) throws Exception {
        File zip = File.createTempFile("rules", ".zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("rules.txt"));
        out.write("rule".getBytes("UTF-8"));
        out.close();
        // The hash is taken over the finished zip bytes, after close has written the archive out,
        // so the md5 and size in the answer match the file the callback fetches.
        String md5 = MD5.toHex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(zip.toPath())));
        // The answer keys the package by type.getLibName() and gives the temp file's file: URI as
        // url, so no network server is involved. An offered version of 3 against the local 1 makes
        // the package newer.
        String answer = "{\"libFiles\":{\"" + type.getLibName() + "\":{\"md5\":\"" + md5 + "\",\"size\":" + zip.length()
                + ",\"url\":\"" + zip.toURI() + "\",\"version\":" + version + "}}}";

        UpdateWrapper.UpdateStateListener stateListener = new UpdateWrapper.UpdateStateListener() {
            @Override
            public void onUpdateState(UpdateWrapper.UpdateState state) {
                states.add(state);
            }

            @Override
            public void onUpdateSuccess(String message) {
            }

            @Override
            public void onUpdateFailed(String message, Throwable error) {
            }
        };
        // The installer returns true only if exactly one file was unzipped and rules.txt is a file
        // in the target dir, so success also proves the archive was unpacked where the installer
        // was told.
        UpdateListener.IUpdateListener installer = (c, dir, unzipped) -> unzipped == 1 && new File(dir, "rules.txt").isFile();
        UpdateManager manager = UpdateManager.getInstance(context);
        new VersionCheckCallback(manager, type, 1, stateListener, installer).onResponse(200, answer);
        return manager;
    }

    private void awaitSuccess() throws InterruptedException {
        // Polls up to 200 times at 50 ms, about ten seconds, and stops early once SUCCESS is
        // recorded. Each round idles the main looper so that work posted there can run.
        for (int i = 0; i < 200 && !states.contains(UpdateWrapper.UpdateState.SUCCESS); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(states.contains(UpdateWrapper.UpdateState.SUCCESS));
    }

    /** A newer rule package on Wi-Fi is downloaded, unpacked, installed and its version kept. */
    @Test
    public void newerRulesAreDownloadedAndInstalled() throws Exception {
        wifi(true);
        UpdateManager manager = check(DataTypeEnum.JUNK_RULES, 3);
        awaitSuccess();
        // The stored version under the type's version key must move from the default of 0 to the
        // offered 3.
        assertEquals(3, manager.preferences.getInt(DataTypeEnum.JUNK_RULES.getVersionKey(), 0));
    }

    /** Off Wi-Fi the update waits; once Wi-Fi is up it is installed with the same installer. */
    @Test
    public void rulesThatWaitedForWifiAreInstalledWhenItComes() throws Exception {
        wifi(false);
        UpdateManager manager = check(DataTypeEnum.WHITE_LIST, 3);
        // On mobile data the offered update is held as pending.
        assertTrue(manager.isPending(DataTypeEnum.WHITE_LIST));
        wifi(true);
        // Wi-Fi is switched on in the shadow before this broadcast, so whatever handles it sees
        // Wi-Fi as the active network.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitSuccess();
        assertEquals(3, manager.preferences.getInt(DataTypeEnum.WHITE_LIST.getVersionKey(), 0));
    }
}
