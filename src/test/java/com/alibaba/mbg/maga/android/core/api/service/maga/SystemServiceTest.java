/*
 * Covers the system service through the gateway rule. connect with the same device id twice must
 * give the same non-null vid. getConfig must report the rule's server URL as its first gateway
 * domain. A generic MagaApiService post, built from an API name and a data map, must return the
 * getStatus payload as a raw result string.
 */
package com.alibaba.mbg.maga.android.core.api.service.maga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.mbg.maga.android.core.MagaServerRule;
import com.alibaba.mbg.maga.android.core.adapter.NGCall;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.ConnectRequestHolder;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.ConnectResponse;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.GetConfigRequest;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.GetConfigResponse;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.MagaRequestParams;
import com.alibaba.mbg.maga.android.core.api.model.maga.system.MagaResponse;
import com.alibaba.mbg.maga.android.core.base.service.NGService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SystemServiceTest {
    @Rule
    public MagaServerRule gateway = new MagaServerRule();

    private static String connect(String deviceId) {
        ConnectRequestHolder holder = new ConnectRequestHolder();
        holder.connectRequest.data.client.deviceId = deviceId;
        // connect takes the request wrapped in a ConnectRequestHolder, and only the client's
        // device id is set on it before the call runs synchronously.
        return ((NGCall<ConnectResponse>) SystemServiceSingleton.INSTANCE.systemService.connect(holder)).synExec().result.vid;
    }

    @Test
    public void connectConfigAndGenericPost() {
        String vid = connect("device-1");
        assertNotNull(vid);
        assertEquals(vid, connect("device-1"));

        GetConfigResponse config = ((NGCall<GetConfigResponse>) SystemServiceSingleton.INSTANCE.systemService.getConfig(new GetConfigRequest())).synExec();
        // The expected domain is the rule's own server URL, so the config must report the address
        // MagaCore was initialised with.
        assertEquals(gateway.server.url(), config.result.gateways.get(0).domain);

        HashMap<String, Object> data = new HashMap<>();
        data.put("gameId", 101);
        // The API name and a plain map take the place of a typed request class, and the map
        // becomes the request data for the named API.
        MagaRequestParams params = new MagaRequestParams.Builder()
                .setApiName("client_server_biz.game.trial.activity.getStatus").setRequestData(data).build();
        MagaResponse generic = ((NGCall<MagaResponse>) NGService.INSTANCE.retrofit.create(MagaApiService.class).post(params)).synExec();
        // Because the result here is a raw string, the check is a substring match, and passing the
        // result as the message prints the whole payload if it fails.
        assertTrue(generic.result, generic.result.contains("\"deTrailStatus\":1"));
    }
}
