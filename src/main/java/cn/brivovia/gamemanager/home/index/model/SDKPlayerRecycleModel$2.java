package cn.brivovia.gamemanager.home.index.model;

import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.ransomOrder.CountResponse;
import cn.brivovia.library.util.DataCallback;

import com.alibaba.mbg.maga.android.core.adapter.NGCallback;
import com.alibaba.mbg.maga.android.core.base.model.NGState;
import com.alibaba.mbg.maga.android.core.retrofit.Call;

/**
 * Hands the ransom-order count's ResponseData (or null when the call failed) on to the caller's
 * callback.
 */
public final class SDKPlayerRecycleModel$2 implements NGCallback<CountResponse> {
    final SDKPlayerRecycleModel model;
    final DataCallback callback;

    public SDKPlayerRecycleModel$2(SDKPlayerRecycleModel model, DataCallback callback) {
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
