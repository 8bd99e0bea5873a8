/*
 * A JUnit rule that starts a fresh ApiServer before each test and initialises MagaCore with its
 * URL, then stops the server after the test. await is a shared helper for tests that wait on
 * asynchronous callbacks.
 */
package com.alibaba.mbg.maga.android.core;

import android.os.Looper;

import com.alibaba.mbg.maga.android.core.base.MagaCore;

import cn.brivovia.stub.server.ApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/** Starts the API server stand-in and points the MAGA gateway at it. */
public final class MagaServerRule extends ExternalResource {
    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        // Passing 0 leaves the choice of port to start, and the address actually in use is read
        // back through server.url().
        server = ApiServer.start(0);
        MagaCore.INSTANCE.init(RuntimeEnvironment.getApplication(), server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Waits for a callback, running the main looper meanwhile. */
    public static Object await(AtomicReference<Object> box) throws InterruptedException {
        // Gives up after 1000 rounds of about 10 ms, roughly ten seconds, and then returns null.
        // Each round idles the main looper so callbacks posted to it can run.
        for (int i = 0; i < 1000 && box.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return box.get();
    }
}
