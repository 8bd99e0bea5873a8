/*
 * Tests a gateway call both synchronously and through callbacks. detail builds a getDetail call
 * through EvaluationServiceHolder, and into stores the outcome in an AtomicReference that
 * MagaServerRule.await polls. One test checks that the UI-callback variant delivers on the main
 * looper. The other points MagaCore at a stopped server and expects code 6000003 from both the
 * synchronous call and the failure callback.
 */
package com.alibaba.mbg.maga.android.core.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation.GetDetailRequest;
import cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation.GetDetailResponse;
import cn.brivovia.gamemanager.game.model.api.service.client_server_biz.game.EvaluationServiceHolder;
import cn.brivovia.stub.server.ApiServer;

import com.alibaba.mbg.maga.android.core.MagaServerRule;
import com.alibaba.mbg.maga.android.core.base.MagaCore;
import com.alibaba.mbg.maga.android.core.base.model.NGState;
import com.alibaba.mbg.maga.android.core.retrofit.Call;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NGCallTest {
    @Rule
    public MagaServerRule gateway = new MagaServerRule();

    private static NGCall<GetDetailResponse> detail(int id) {
        GetDetailRequest request = new GetDetailRequest();
        request.data.testCommentId = id;
        return (NGCall<GetDetailResponse>) EvaluationServiceHolder.INSTANCE.service.getDetail(request);
    }

    private static NGCallback<GetDetailResponse> into(final AtomicReference<Object> box) {
        return new NGCallback<GetDetailResponse>() {
            @Override
            public void onResponse(Call<GetDetailResponse> call, GetDetailResponse response) {
                // Off the main looper the box gets a string instead of the response, so the later
                // cast to GetDetailResponse fails and shows the wrong thread was used.
                box.set(Looper.myLooper() == Looper.getMainLooper() ? response : "off the main thread");
            }

            @Override
            public void onFailure(Call<GetDetailResponse> call, NGState state) {
                box.set(state);
            }
        };
    }

    @Test
    public void serviceHolderCallRunsSyncAndWithCallbackOnUi() throws Exception {
        assertEquals("Star Harbor review", detail(7).synExec().result.data.article.title);

        AtomicReference<Object> onUi = new AtomicReference<>();
        detail(7).asynExecCallbackOnUI(into(onUi));
        // await idles the main looper while it waits, which lets a callback posted to the UI
        // thread arrive before the cast.
        assertEquals(101, ((GetDetailResponse) MagaServerRule.await(onUi)).result.data.gameIntro.gameId);
    }

    @Test
    public void unreachableGatewayGivesConnectErrorCode() throws Exception {
        // Starting and then stopping a server gives an address with nothing listening on it.
        ApiServer gone = ApiServer.start(0);
        gone.stop();
        // This init replaces the address the rule set before the test, so every call after it goes
        // to the dead address.
        MagaCore.INSTANCE.init(RuntimeEnvironment.getApplication(), gone.url());

        assertEquals(6000003, detail(404).synExec().code);
        AtomicReference<Object> failure = new AtomicReference<>();
        // onFailure stores the state whatever thread it runs on, so this check does not depend on
        // where asynExec delivers its callback.
        detail(404).asynExec(into(failure));
        assertTrue(MagaServerRule.await(failure) instanceof NGState);
        assertEquals(6000003, ((NGState) failure.get()).code);
    }
}
