/*
 * Wraps the recycle service's calls so that callers receive only the response's data, or null.
 * getRecycleList fills a ListRequest with the player's service ticket and fixed values and calls
 * the service. RansomOrderCountCallback gives a CountResponse call the same data-or-null shape. In
 * both, a failed call and an answer without a result end in the same null case, so callers need
 * only one check.
 */
package cn.brivovia.gamemanager.home.index.model;

import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle.ListRequest;
import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle.ListResponse;
import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.service.client_server_biz.user.RecycleServiceHolder;
import cn.brivovia.library.util.ResultCallback;
import cn.brivovia.modules.account.AccountSession;

import com.alibaba.mbg.maga.android.core.adapter.NGCall;
import com.alibaba.mbg.maga.android.core.adapter.NGCallback;
import com.alibaba.mbg.maga.android.core.base.model.NGState;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.ransomOrder.CountResponse;
import cn.brivovia.library.util.DataCallback;

/**
 * The account trade-in ("recycle") offers of the signed-in player through the MAGA gateway.
 */
public final class SDKPlayerRecycleModel {

    /** Hands on the list's ResponseData (its offers, the "all" link and the recycled notes), or null. */
    public void getRecycleList(final ResultCallback callback) {
        ListRequest request = new ListRequest();
        // The ticket comes from the current account session; the other request values below are
        // the same on every call.
        request.data.st = AccountSession.getServiceTicket();
        request.data.size = 1;
        request.data.source = 1;
        request.data.needRecycledMsg = 1;
        NGCall<ListResponse> call = (NGCall) RecycleServiceHolder.INSTANCE.recycleService.list(request);
        // asynExecCallbackOnUI delivers the answer to this anonymous callback, and the caller's
        // ResultCallback is called from whichever of its two methods runs.
        call.asynExecCallbackOnUI(new NGCallback<ListResponse>() {
            @Override
            public void onResponse(Call<ListResponse> c, ListResponse response) {
                // A null response or a null result gives null; otherwise the data object is passed
                // on as it is, and it may itself be null.
                callback.onResult(response == null || response.result == null ? null : response.result.data);
            }

            @Override
            public void onFailure(Call<ListResponse> c, NGState state) {
                callback.onResult(null);
            }
        });
    }

    /**
     * Hands the ransom-order count's ResponseData (or null when the call failed) on to the caller's
     * callback.
     */
    public static final class RansomOrderCountCallback implements NGCallback<CountResponse> {
        final SDKPlayerRecycleModel model;
        final DataCallback callback;

        public RansomOrderCountCallback(SDKPlayerRecycleModel model, DataCallback callback) {
            this.model = model;
            this.callback = callback;
        }

        @Override
        public final void onResponse(Call<CountResponse> call, CountResponse response) {
            callback.onCallback(response == null || response.result == null ? null : response.result.data);
        }

        @Override
        public final void onFailure(Call<CountResponse> call, NGState state) {
            callback.onCallback(null);
        }
    }
}
