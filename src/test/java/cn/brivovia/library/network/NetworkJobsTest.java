package cn.brivovia.library.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import cn.brivovia.gamemanager.game.mygame.NetState;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.request.UpdateSignRequest;
import cn.brivovia.stub.server.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The request layer's jobs, each sent through the app's request manager to the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    static final class Outcome implements RequestManager.ResultCallback {
        Bundle result;
        Integer errorCode;

        @Override
        public void onRequestFinished(Request request, Bundle resultData) {
            result = resultData;
        }

        @Override
        public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
            this.errorCode = errorCode;
        }

        Outcome await() throws InterruptedException {
            for (int i = 0; i < 200 && result == null && errorCode == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            return this;
        }
    }

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        EventCenter.getInstance().init(app);
        app.getSharedPreferences("BrivoViaClient", 0).edit().putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Outcome send(int type, String path, String gameIds) throws InterruptedException {
        Request request = new Request(type);
        request.setRequestPath(path);
        request.put("gameIds", gameIds);
        Outcome outcome = new Outcome();
        RequestManager.getInstance().sendRequest(request, outcome);
        return outcome.await();
    }

    @Test
    public void followThenUnfollowGame() throws Exception {
        Outcome follow = send(7000, "/api/user.follow.followGame", "101");
        assertNotNull(follow.result);
        assertEquals(2000000, new JSONObject(follow.result.getString("result")).getJSONObject("state").getInt("code"));

        Outcome unfollow = send(7001, "/api/user.follow.unFollowGame", "101");
        assertEquals(2000000, ((NetState) unfollow.result.getParcelable("state")).code);
    }

    @Test
    public void profileSignatureIsSavedAndReturned() throws Exception {
        Outcome outcome = new Outcome();
        new UpdateSignRequest("hello there").request(outcome);
        outcome.await();
        assertNotNull(outcome.result);
        assertEquals(2000000, outcome.result.getInt("code"));
        assertEquals("hello there", new JSONObject(outcome.result.getString("sign")).getString("sign"));
    }

    @Test
    public void unknownApiReachesTheCallerAsAnError() throws Exception {
        Outcome outcome = send(7000, "/api/user.follow.noSuchMethod", "101");
        assertTrue(outcome.result == null && outcome.errorCode != null);
    }
}
