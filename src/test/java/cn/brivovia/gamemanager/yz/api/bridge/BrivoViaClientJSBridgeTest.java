/*
 * Builds BrowserTab web views and calls the JSBridgeDispatcher registered on them the way a page
 * would: callNative with a method name and a JSON argument string. Results come back either as
 * callNative's return value or, when the arguments carry a callbackId, as a
 * javascript:JSBridge.callback url loaded into the tab and read through the WebView shadow. Each
 * test then checks the side effect its call leaves: a stat row in the content provider, a download
 * record with a service start, or a stored gift.
 */
package cn.brivovia.gamemanager.yz.api.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.base.browser.BrowserTab;
import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.database.table.DownloadListDao;
import cn.brivovia.gamemanager.yz.model.db.dao.GiftRecordDao;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.yz.model.pojo.GiftRecord;
import cn.brivovia.stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BrivoViaClientJSBridgeTest {

    private JSBridgeDispatcher pageBridge(BrowserTab tab) {
        // The dispatcher is found under the name it was added with as a JavaScript interface, so
        // every new BrowserTab already carries one.
        return (JSBridgeDispatcher) shadowOf(tab).getJavascriptInterface(JSBridgeDispatcher.JS_OBJECT_NAME);
    }

    @Test
    public void aPageCallReachesTheBridgeAndIsAnsweredDirectlyOrThroughItsCallback() {
        BrowserTab tab = new BrowserTab(RuntimeEnvironment.getApplication());
        JSBridgeDispatcher bridge = pageBridge(tab);

        // getEnv with the key model returns its answer directly as the call's result.
        assertEquals(Build.MODEL, bridge.callNative("getEnv", "{\"key\":\"model\"}"));

        bridge.callNative("setSession", "{\"key\":\"bridge-test\",\"value\":\"v1\"}");
        // With a callbackId the answer is not returned. It is loaded into the tab as a callback
        // call whose JSON holds data v1, the value set just before, and result true.
        bridge.callNative("getSession", "{\"key\":\"bridge-test\",\"callbackId\":\"cb7\"}");
        String js = shadowOf(tab).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:JSBridge.callback('cb7', ") && js.contains("\"data\":\"v1\"")
                && js.contains("\"result\":true"));
        // An unknown method yields an empty string rather than an exception.
        assertEquals("", bridge.callNative("noSuchMethod", "{}"));
    }

    @Test
    public void aPageStatKeepsTheLabelsThePagePasses() {
        BrowserTab tab = new BrowserTab(RuntimeEnvironment.getApplication());
        // The stored content joins the action and the a1 label with a triple-backtick separator
        // and ends with further backticks, so the query below matches that exact string and
        // exactly one row is expected.
        pageBridge(tab).callNative("addStat", "{\"action\":\"tour_tap\",\"a1\":\"galaxy-77\"}");
        Cursor stored = tab.getContext().getContentResolver().query(Uri.parse("content://cn.brivovia.gamemanager.yz.privider/stat"),
                null, "content=?", new String[] {"tour_tap```galaxy-77``"}, null);
        assertEquals(1, stored.getCount());
        stored.close();
    }

    @Test
    public void aPageDownloadButtonPutsTheGameOnTheDownloadListAndStartsTheService() {
        BrivoViaClientApplication app = (BrivoViaClientApplication) RuntimeEnvironment.getApplication();
        BrowserTab tab = new BrowserTab(app);
        // gameInfo nests the key (game id 90101 and package name), the base name and the apk
        // download url; the record is later looked up by that id and package.
        pageBridge(tab).callNative("startDownloadApp", "{\"gameInfo\":{\"key\":{\"gameId\":90101,"
                + "\"pkgName\":\"com.example.bridgetest\"},\"base\":{\"name\":\"Bridge Test\"},"
                + "\"pkg\":{\"apk\":{\"downloadUrl\":\"http://localhost/apk/bt.apk\"}}}}");

        DownloadRecord record = ((DownloadListDao) ModelLocator.get(DownloadListDao.class))
                .findRecord(90101, "com.example.bridgetest");
        assertNotNull(record);
        assertEquals("http://localhost/apk/bt.apk", record.appUrl);
        Intent started = shadowOf(app).getNextStartedService();
        // Other service starts may come first, so the queue is read until the start carrying the
        // downloadRecord extra appears.
        while (started != null && !started.hasExtra("downloadRecord")) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(90101, ((DownloadRecord) started.getParcelableExtra("downloadRecord")).gameId);
    }

    @Test
    public void aGiftThePageTakesFromTheServerIsKeptOnTheDeviceAndAnswered() throws Exception {
        ApiServer server = ApiServer.start(0);
        try {
            BrivoViaClientApplication app = (BrivoViaClientApplication) RuntimeEnvironment.getApplication();
            // Debug logging is enabled for the app's log tag so that isLoggable checks for it pass
            // during the call.
            ShadowLog.setLoggable("BrivoViaClient", Log.DEBUG);
            app.getPrefs().edit().putString("pref_setting_client_api_host", server.url()).commit();
            BrowserTab tab = new BrowserTab(app);
            // getGift goes to the server named by the host pref and answers later through callback
            // g1.
            pageBridge(tab).callNative("getGift", "{\"callbackId\":\"g1\",\"giftInfo\":{\"sceneId\":\"9077\","
                    + "\"gameId\":101,\"name\":\"Starter pack\"}}");

            String js = "";
            // Waits up to about 10 seconds, draining the main looper, until the last loaded url
            // mentions g1. String.valueOf turns a null url into "null", so contains never receives
            // null.
            for (int i = 0; i < 200 && !js.contains("'g1'"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                js = String.valueOf(shadowOf(tab).getLastLoadedUrl());
            }
            assertTrue(js, js.contains("'g1'") && js.contains("\"result\":true"));
            // The gift is found by sceneId as the int 9077, although the page sent it as a string.
            GiftRecord gift = ((GiftRecordDao) ModelLocator.get(GiftRecordDao.class)).findBySceneId(9077);
            assertEquals("Starter pack", gift.name);
        } finally {
            server.stop();
        }
    }
}
