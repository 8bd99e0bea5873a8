package cn.brivovia.library.network.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.network.net.widget.CombineRequest;
import cn.brivovia.stub.server.ApiServer;

import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CombineRequestTaskTest {
    private ApiServer server;
    private Bundle reply;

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

    private static CombineRequest call(String alias, String service, String params) {
        CombineRequest request = new CombineRequest();
        request.requestAlias = alias;
        request.requestURI = service;
        request.requestParams = params;
        return request;
    }

    @Test
    public void twoCallsGoInOnePostAndComeBackUnderTheirAliases() throws Exception {
        CombineRequestTask task = new CombineRequestTask(call("sign", "/api/user.basic.updateSign", "{\"sign\":\"combined\"}"),
                call("games", "/api/game.basic.data.listByGameIds", "{}")) {
            @Override
            protected Bundle parseResult(Result result) {
                Bundle bundle = new Bundle();
                bundle.putString("data", String.valueOf(result.getData()));
                return bundle;
            }
        };
        task.request(new RequestManager.ResultCallback() {
            @Override
            public void onRequestFinished(Request request, Bundle resultData) {
                reply = resultData;
            }

            @Override
            public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
                reply = new Bundle();
            }
        });
        for (int i = 0; i < 200 && reply == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(reply.getString("data"));
        JSONObject data = new JSONObject(reply.getString("data"));
        assertEquals("combined", data.getJSONObject("sign").getJSONObject("data").getString("sign"));
        assertEquals(2000000, new Result(data.getJSONObject("games").toString()).getStateCode());
    }
}
