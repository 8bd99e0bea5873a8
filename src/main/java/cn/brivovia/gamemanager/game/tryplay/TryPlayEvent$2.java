package cn.brivovia.gamemanager.game.tryplay;

import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity.ReportEventResponse;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.util.LoadCallback;

import com.alibaba.mbg.maga.android.core.adapter.NGCallback;
import com.alibaba.mbg.maga.android.core.base.model.NGState;
import com.alibaba.mbg.maga.android.core.retrofit.Call;

/**
 * Hands the server's answer to an event report (of the given type) on to the caller's callback.
 */
final class TryPlayEvent$2 implements NGCallback<ReportEventResponse> {
    final int type;
    final LoadCallback<Boolean> callback;

    TryPlayEvent$2(int type, LoadCallback<Boolean> callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ReportEventResponse> call, ReportEventResponse response) {
        this.callback.onSuccess(response.result.data);
    }

    @Override
    public void onFailure(Call<ReportEventResponse> call, NGState state) {
        StatLog.error("TryPlayEvent report event " + this.type + " failed: " + state.code);
        this.callback.onError(state.code, state.msg);
    }
}
