/*
 * Tests NGCall's response cache against the rule's server. status builds a getStatus call for game
 * 101 with a cache time of 300 and an optional cache-control callback. The first call must come
 * from the network, a repeat of the same request must be flagged isCached, and FORCE_NET must
 * bypass the cache.
 */
package com.alibaba.mbg.maga.android.core.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity.GetStatusRequest;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity.GetStatusResponse;
import cn.brivovia.gamemanager.game.tryplay.api.service.client_server_biz.game.trial.ActivityServiceSingleton;

import com.alibaba.mbg.maga.android.core.MagaServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NGCallCacheTest {
    @Rule
    public MagaServerRule gateway = new MagaServerRule();

    private static NGCall<GetStatusResponse> status(NGMagaHttpCall.CacheControlCallback control) {
        GetStatusRequest request = new GetStatusRequest();
        request.data.gameId = 101;
        NGCall<GetStatusResponse> call = (NGCall<GetStatusResponse>) ActivityServiceSingleton.INSTANCE.activityService.getStatus(request);
        // Every status() call builds a new NGCall, so the cached hit seen later comes from a cache
        // shared between calls, not from state held by one call object.
        call.cacheTime(300);
        call.cacheControl(control);
        return call;
    }

    @Test
    public void cachedReplyIsMarkedAndForceNetSkipsIt() {
        GetStatusResponse fromNet = status(null).synExec();
        assertFalse(fromNet.isCached);
        assertTrue(fromNet.result.data.deEnable);
        assertTrue(status(null).synExec().isCached);
        // FORCE_NET is checked after the cache is known to hold an entry, so a reply with isCached
        // false shows that the cache was skipped.
        assertFalse(status(NGMagaHttpCall.CacheControlCallback.FORCE_NET).synExec().isCached);
    }
}
