package cn.brivovia.modules.guild;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import cn.brivovia.guild.biz.myguild.guildinfo.model.GuildInfo;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.modules.guild.model.guildinfo.GuildHomeInfoRequest;
import cn.brivovia.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("BrivoViaClient", 0).edit().putString(ApiUrlBuilder.PREF_API_HOST, server.url()).commit();
        Request request = new Request(1);
        request.setRequestPath("/api/guild.home.info");
        request.put("guildId", 3001L);
        RequestManager.getInstance().sendRequest(request, new GuildHomeInfoRequest(), new RequestManager.ResultCallback() {
            @Override
            public void onRequestFinished(Request request, Bundle resultData) {
                result = resultData;
            }

            @Override
            public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
                result = new Bundle();
            }
        });
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        result.setClassLoader(GuildInfo.class.getClassLoader());
        GuildInfo info = result.getParcelable("guildInfo");
        assertEquals("Harbor Guild", info.guildName);
    }
}
