/*
 * JUnit rule: before each test it starts an ApiServer, initialises the EventCenter and stores the
 * server's URL as the API host preference; after the test it stops the server.
 */
package cn.brivovia.library.network.net.operation;

import android.app.Application;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.stub.server.ApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** Starts the API server stand-in and points the app's API host at it. */
public final class ApiServerRule extends ExternalResource {
    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = ApiServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        EventCenter.getInstance().init(app);
        // commit() writes synchronously, so the host is stored before the test body sends any
        // request.
        app.getSharedPreferences("BrivoViaClient", 0).edit().putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
