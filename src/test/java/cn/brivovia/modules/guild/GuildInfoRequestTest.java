/*
 * Sends three guild and IM requests through RequestManager to a local stub ApiServer and checks
 * the parcelables each operation puts in its result Bundle. Each test builds a Request with a path
 * and parameters and hands it, with its operation, to send(). send() points the client's API host
 * preference at the stub, sends the request, and polls until the result field is set. That field
 * is the only state send() shares with the test body. JUnit makes a new instance per test, so the
 * field starts null each time.
 */
package cn.brivovia.modules.guild;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import cn.brivovia.guild.biz.myguild.guildinfo.model.GuildInfo;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.datadroid.service.RequestService;
import cn.brivovia.modules.guild.model.guildinfo.GuildHomeInfoRequest;
import cn.brivovia.modules.guild.model.management.member.GuildMemberList;
import cn.brivovia.modules.guild.model.pojo.GuildGameInfo;
import cn.brivovia.modules.guild.model.pojo.GuildMemberInfo;
import cn.brivovia.modules.im.biz.operation.SearchGameOperation;
import cn.brivovia.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GuildInfoRequestTest {
    private ApiServer server;
    private Bundle result;

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void guildHomeInfoIsParsed() throws Exception {
        Request request = new Request(1);
        request.setRequestPath("/api/guild.home.info");
        // guildId is put as a long here, but as the string "3001" in the member-list test.
        request.put("guildId", 3001L);
        send(request, new GuildHomeInfoRequest());
        // The Bundle needs the model's class loader before it can unparcel GuildInfo. The same
        // step is repeated before each typed lookup below.
        result.setClassLoader(GuildInfo.class.getClassLoader());
        GuildInfo info = result.getParcelable("guildInfo");
        assertEquals("Harbor Guild", info.guildName);
    }

    @Test
    public void guildMemberListIsParsed() throws Exception {
        Request request = new Request(1);
        request.setRequestPath("/api/guild.member.list");
        request.put("guildId", "3001");
        request.put("page", 1);
        request.put("size", 20);
        send(request, new GuildMemberList());
        result.setClassLoader(GuildMemberInfo.class.getClassLoader());
        ArrayList<GuildMemberInfo> members = result.getParcelableArrayList("member_list");
        assertEquals(2, members.size());
        assertEquals("Captain", members.get(0).designation);
    }

    @Test
    public void imGameSearchFindsTheGuildGame() throws Exception {
        Request request = new Request(1);
        request.setRequestPath("/api/guild.game.search");
        request.put("name", "River Raid");
        request.put("page", 1);
        request.put("size", 20);
        send(request, new SearchGameOperation());
        result.setClassLoader(GuildGameInfo.class.getClassLoader());
        ArrayList<GuildGameInfo> games = result.getParcelableArrayList("searchGameList");
        assertEquals(1, games.size());
        assertEquals(102, games.get(0).gameId);
    }

    private void send(Request request, RequestService.Operation operation) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host is written before the request is sent, so the request is built against the
        // stub's URL. commit() makes the preference write synchronous rather than deferred.
        app.getSharedPreferences("BrivoViaClient", 0).edit().putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
        RequestManager.getInstance().sendRequest(request, operation, new RequestManager.ResultCallback() {
            @Override
            public void onRequestFinished(Request request, Bundle resultData) {
                result = resultData;
            }

            @Override
            public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
                // An error also ends the wait below, with an empty Bundle. The lookups then return
                // null and the test fails at once instead of waiting the full 10 s.
                result = new Bundle();
            }
        });
        // Polls up to 200 × 50 ms, idling the main looper so the callback can run and set result.
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
