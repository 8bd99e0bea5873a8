package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.reserve.util.GameReserveUtil;
import cn.brivovia.genericframework.basic.IResultListener;

class GameDetailNativePage$9$1 extends IResultListener {
    final SubscribeClickListener subscribeListener;

    GameDetailNativePage$9$1(SubscribeClickListener listener)
    {
        subscribeListener = listener;
    }

    /**
     * A null bundle counts as a failed reservation.
     */
    public void onResult(Bundle bundle)
    {
        boolean success;
        if (bundle != null) {
            success = bundle.getBoolean("bundle_param_is_success");
        } else {
            success = false;
        }
        // isReserved is set before the bottom bar update, so the bar shows this result.
        subscribeListener.page.isReserved = success;
        subscribeListener.page.bottomBar.updateReserveState(subscribeListener.page.reserveKey, false, subscribeListener.page.isReserved);
        if (success) {
            GameReserveUtil.followBookedGame(subscribeListener.page.gameDetail.game.getGameName(), subscribeListener.page.gameDetail.game.getIconUrl(), subscribeListener.page.gameDetail.game.getPackageName(), subscribeListener.page.gameId, subscribeListener.page.statFrom);
            return;
        }

        // Only a failure re-enables the reserve control. A success returns early and leaves it as
        // it is.
        subscribeListener.page.bottomBar.setReserveEnabled(true);
    }
}
