/*
 * Calls ToolsGameModel.onPageResult directly, with no UI, and checks the list it hands to its
 * PagingCallback. setUp initialises EventCenter, then points ApiUrlBuilder's host preference at a
 * freshly started ApiServer; tearDown stops that server after each test.
 */
package cn.brivovia.gamemanager.game.tools.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.brivovia.gamemanager.game.tools.model.pojo.ToolsGame;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;
import cn.brivovia.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The game tools page's list: loaded from the server's assist-tool games. */
@RunWith(RobolectricTestRunner.class)
public class ToolsGameModelTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        EventCenter.getInstance().init(app);
        app.getSharedPreferences("BrivoViaClient", 0).edit().putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsToolGames() throws Exception {
        // A one-element array lets the anonymous callback store a result that the test thread can
        // read back. On success it holds the data; on failure it holds a "code message" String, so
        // a failed load makes the later cast to List throw instead of waiting out the loop.
        final Object[] out = {null};
        new ToolsGameModel().onPageResult(true, new PagingCallback() {
            @Override
            public void onSuccess(Object data, Object extra) {
                out[0] = data;
            }

            @Override
            public void onFailure(int errorCode, String message) {
                out[0] = errorCode + " " + message;
            }
        });
        // Waits up to 200 rounds of 50 ms, idling the main looper so callbacks posted there can
        // run. It stops as soon as either callback has stored something; after a timeout out[0] is
        // still null and games.size() throws.
        for (int i = 0; i < 200 && out[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<IndexedItem<ToolsGame>> games = (List<IndexedItem<ToolsGame>>) out[0];
        assertEquals(1, games.size());
        // Each entry is an IndexedItem whose item holds an itemDataWrapper, and the Game is
        // reached through that wrapper.
        assertEquals("Raid Helper", games.get(0).item.itemDataWrapper.getGame().getGameName());
    }
}
