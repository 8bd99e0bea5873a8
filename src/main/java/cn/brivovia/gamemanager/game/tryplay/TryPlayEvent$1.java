package cn.brivovia.gamemanager.game.tryplay;

import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity.GetStatusResponse;
import cn.brivovia.modules.account.AccountManager2;

import com.alibaba.mbg.maga.android.core.adapter.NGCallback;
import com.alibaba.mbg.maga.android.core.base.model.NGState;
import com.alibaba.mbg.maga.android.core.retrofit.Call;

/**
 * Keeps the activity status the server answered for the event's game; when the award is due
 * (action 1) it reports the trial (event 1) and TryPlayAwardCallback tells the player.
 */
final class TryPlayEvent$1 implements NGCallback<GetStatusResponse> {
    final TryPlayEvent event;

    TryPlayEvent$1(TryPlayEvent event) {
        this.event = event;
    }

    @Override
    public void onResponse(Call<GetStatusResponse> call, GetStatusResponse response) {
        this.event.activityStatus = response.result.data;
        if (this.event.isActionAvailable(1)) {
            TryPlayEvent.reportEvent(1, this.event.gameItem.getGameId(), AccountManager2.getUcid(), new TryPlayAwardCallback(this));
        }
    }

    @Override
    public void onFailure(Call<GetStatusResponse> call, NGState state) {
        // Without a status no action is available.
    }
}
