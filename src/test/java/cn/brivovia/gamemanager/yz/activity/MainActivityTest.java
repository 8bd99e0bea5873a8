/*
 * Drives MainActivity's page stack. start() reproduces a first launch: the first MainActivity
 * hands over to UserGuideActivity and finishes, so a second MainActivity is built with the test's
 * intent and the main looper is drained. Pages are switched and popped by posting on the
 * application's event bus, and the container view holds the current page's view, with a dialog
 * page laid over its opener. The upgrade test points the API host pref at a local server, calls
 * the page's JS bridge, and follows the confirm dialog through to the UpgradeService start.
 */
package cn.brivovia.gamemanager.yz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.api.bridge.JSBridgeDispatcher;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.base.ui.ConfirmDialog;
import cn.brivovia.gamemanager.yz.biz.page.GameDetailPage;
import cn.brivovia.gamemanager.yz.biz.page.MainPage;
import cn.brivovia.gamemanager.yz.biz.page.WebDialogPage;
import cn.brivovia.gamemanager.yz.constant.PageId;
import cn.brivovia.gamemanager.yz.module.event.EventData;
import cn.brivovia.gamemanager.yz.module.event.EventType;
import cn.brivovia.gamemanager.yz.system.service.UpgradeService;
import cn.brivovia.stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The first MainActivity of a start hands over to the guide, which opens MainActivity again. */
    private MainActivity start(Intent intent) {
        // create() alone is enough for the hand-over to the guide to be queued and for this
        // activity to be finishing.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(UserGuideActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling the main looper lets work posted during setup run before the test reads the
        // current page.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainPageWithThePageItsIntentNamesOnTop() {
        // The request extra asks for a jump to the page whose PageId ordinal is given, with the
        // url that page should load.
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("request", "request_jump_to_page")
                .putExtra("page_id", PageId.PAGE_ID_GAME_DETAIL.ordinal())
                .putExtra("url", "file:///detail.html?gid=7"));

        assertTrue(activity.getCurrentPage() instanceof GameDetailPage);
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.container);
        assertSame(activity.getCurrentPage().getView(), container.getChildAt(0));

        // Back pops the detail page, which leaves MainPage as the current page with its view back
        // in the container's first slot.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.getCurrentPage() instanceof MainPage);
        assertSame(activity.getCurrentPage().getView(), container.getChildAt(0));
    }

    @Test
    public void aDialogPageLiesOverItsOpenerAndHandsItsResultBackWhenClosed() {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainPage main = (MainPage) activity.getCurrentPage();
        WebView opener = main.getCurrentBrowser();
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("url", "file:///dialog.html");
        // owner is the WebView that opened the dialog and callbackId names its JS callback; both
        // are used when the dialog page closes to send the result back.
        data.put("owner", opener);
        data.put("callbackId", "cb1");
        BrivoViaClientApplication app = (BrivoViaClientApplication) RuntimeEnvironment.getApplication();

        // The last argument, 1, is the delivery mode. The assertions follow at once without idling
        // the looper, so the switch must take effect before post returns.
        app.getEventBus().post(EventType.SWITCH_PAGE, new EventData(PageId.PAGE_ID_WEB_DIALOG_PAGE, data), 1);
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.container);
        assertTrue(activity.getCurrentPage() instanceof WebDialogPage);
        // A dialog page is added on top rather than replacing the page, so the container holds two
        // views with MainPage's still first.
        assertEquals(2, container.getChildCount());
        assertSame(main.getView(), container.getChildAt(0));

        // The popped result "done" reaches the opener as a javascript: url that calls
        // JSBridge.callback with the id cb1.
        app.getEventBus().post(EventType.POP_PAGE, "done", 1);
        assertSame(main, activity.getCurrentPage());
        assertEquals(1, container.getChildCount());
        assertTrue(shadowOf(opener).getLastLoadedUrl().startsWith("javascript:JSBridge.callback('cb1', "));
    }

    @Test
    public void aPagesUpgradeCheckOffersTheNewVersionAndConfirmingStartsItsDownload() throws Exception {
        ApiServer server = ApiServer.start(0);
        try {
            BrivoViaClientApplication app = (BrivoViaClientApplication) RuntimeEnvironment.getApplication();
            // The host pref is written before start() so the activity's requests go to the local
            // server.
            app.getPrefs().edit().putString("pref_setting_client_api_host", server.url()).commit();
            MainActivity activity = start(new Intent(app, MainActivity.class));
            WebView page = ((MainPage) activity.getCurrentPage()).getCurrentBrowser();
            ((JSBridgeDispatcher) shadowOf(page).getJavascriptInterface(JSBridgeDispatcher.JS_OBJECT_NAME))
                    .callNative("checkClientUpdate", "{}");
            // Polls for up to 600 rounds of 20 ms, about 12 seconds, in real time while draining
            // the main looper, until the latest dialog is a ConfirmDialog.
            for (int i = 0; i < 600 && !(ShadowDialog.getLatestDialog() instanceof ConfirmDialog); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
            assertEquals("UPGRADE", dialog.getDialogTag());

            dialog.findViewById(R.id.btnConfirm).performClick();
            // Other services may start before the upgrade download, so the queue is read until
            // UpgradeService's intent comes up. Its appUrl must be the server url plus the apk
            // path the server offers.
            Intent started = shadowOf(app).getNextStartedService();
            while (!UpgradeService.class.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(app).getNextStartedService();
            }
            assertEquals(server.url() + "/apk/client-2.1.0.apk", started.getStringExtra("appUrl"));
        } finally {
            server.stop();
        }
    }
}
