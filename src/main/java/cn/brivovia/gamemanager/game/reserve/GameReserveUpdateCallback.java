/*
 * Receives the result of the reserve-list request sent by GameReserveManager and applies it to
 * that manager's fields. clearBeforeUpdate is fixed per request. When it is true, a successful
 * reply replaces the stored ids and broadcasts a change notification; when it is false, the
 * reply's ids are only merged in.
 */
package cn.brivovia.gamemanager.game.reserve;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.log.StatLog;

import java.util.ArrayList;

final class GameReserveUpdateCallback implements RequestManager.ResultCallback {
    final GameReserveManager owner;
    final boolean clearBeforeUpdate;
    GameReserveUpdateCallback(GameReserveManager owner, boolean clearBeforeUpdate) {
        this.owner = owner;
        this.clearBeforeUpdate = clearBeforeUpdate;
    }

    @Override
    public final void onRequestFinished(Request request, Bundle bundle) {
        // Set only by GetReserveListRequest.parseResult on a passing result check; when the key is
        // missing, getBoolean returns false.
        boolean success = bundle.getBoolean("result");
        // Cleared first on every finish, including a failed one, so the next updateGameReserveInfo
        // call is not blocked.
        this.owner.reserveInfoRequesting = false;
        if (success) {
            StatLog.debug("GameReserve### updateGameReserveInfo success");
            // Once set, getGameIds stops starting fetches.
            this.owner.reserveInfoLoaded = true;
            ArrayList<Integer> list = bundle.getIntegerArrayList("gameIds");
            if (this.clearBeforeUpdate) {
                // Clearing before the merge makes the reply replace the old ids: stored [1, 2] and
                // reply [2, 4] give [2, 4], while without clearing they give [1, 2, 4].
                this.owner.gameIds.clear();
            }
            this.owner.mergeGameIds(list);
            if (this.clearBeforeUpdate) {
                EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_game_reserve_status_change_when_login"));
            }
        } else {
            StatLog.debug("GameReserve### updateGameReserveInfo fail");
        }
    }

    @Override
    public final void onRequestError(Request request, Bundle bundle, int errorCode, int errorType, String errorMsg) {
        // Resetting loaded makes the next getGameIds call retry the fetch.
        this.owner.reserveInfoLoaded = false;
        this.owner.reserveInfoRequesting = false;
        StatLog.debug("GameReserve### updateGameReserveInfo fail");
    }
}
