/*
 * Types keywords into the suggestion view and checks what the autocomplete model and the list
 * show. Before each test a local API server starts, the event centre is initialised, and the
 * server's URL is saved as the API host in the client's preferences, so requests reach it. A
 * keyword is fetched only after a one-second pause. A game heading the reply becomes a separate
 * card, while the words fill the model's adapter. A reserve-status event with no card must leave
 * the view alone.
 */
package cn.brivovia.search.suggestion.autocomplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.search.model.AutoCompleteModel;
import cn.brivovia.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Typing in the search box: a keyword left alone for a second is completed from the API and the
 * suggestion list shows the words; a game leading the reply gets a download card above them.
 */
@RunWith(RobolectricTestRunner.class)
public class WordSuggestionViewTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server, stopped again in stopServer.
        server = ApiServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        EventCenter.getInstance().init(app);
        // commit() writes at once, so the host is set before any request of the test.
        app.getSharedPreferences("BrivoViaClient", 0).edit().putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void typedKeywordIsCompletedFromTheApi() throws Exception {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setId(R.id.lv_auto_complete_suggestions);
        WordSuggestionView view = new WordSuggestionView(list);
        AutoCompleteModel model = (AutoCompleteModel) view.presenter.model;

        view.setKeyword("star");
        // At 500 ms, still inside the one-second wait, nothing has been fetched. This checks the
        // delay itself, not only the result.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, model.getAutoCompleteAdapter().getDataCount());
        // A further 600 ms brings the total to 1100 ms, past the wait, so the request goes out.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Polls about ten seconds in 50 ms steps, idling the main looper each time so the reply
        // can land.
        for (int i = 0; i < 200 && model.getAutoCompleteAdapter().getDataCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, model.getAutoCompleteAdapter().getDataCount());
        assertEquals("Star Harbor", model.getAutoCompleteAdapter().getItem(0).name);
        // The suggestion list is shown once words are present.
        assertEquals(View.VISIBLE, view.getView().getVisibility());
    }

    @Test
    public void aGameLeadingTheReplyGetsADownloadCardAboveTheWords() throws Exception {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setId(R.id.lv_auto_complete_suggestions);
        WordSuggestionView view = new WordSuggestionView(list);

        view.setKeyword("river");
        // 1100 ms passes the one-second wait at once, then the loop polls until the game card
        // appears.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 200 && view.getGameView() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("River Run", ((DownLoadItemDataWrapper) view.getGameView().payload).getGameName());
        // The leading game is taken out as the card, so one word remains in the adapter. The
        // RecyclerView counts two items: the card plus that word.
        assertEquals(1, ((AutoCompleteModel) view.presenter.model).getAutoCompleteAdapter().getDataCount());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aReserveChangeWithNoGameCardLeavesTheListAlone() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setId(R.id.lv_auto_complete_suggestions);
        WordSuggestionView view = new WordSuggestionView(list);

        // The event is delivered straight to the presenter. With no card shown it must not create
        // one.
        view.presenter.onNotify(EventMessage.create("base_biz_game_reserve_status_change_when_login"));
        assertNull(view.getGameView());
    }
}
