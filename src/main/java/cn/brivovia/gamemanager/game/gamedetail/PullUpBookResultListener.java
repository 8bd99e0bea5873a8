/*
 * Callback for a booking started by the pull-up business. It reads the success flag from the
 * result and, on success, follows the booked game using the name, icon, package and id held by the
 * business. Those fields are read when the result arrives, not at construction, so the latest
 * values are used.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.reserve.util.GameReserveUtil;
import cn.brivovia.genericframework.basic.IResultListener;

class PullUpBookResultListener  extends IResultListener {
    final GameDetailPullUpBusiness business;


    PullUpBookResultListener(GameDetailPullUpBusiness pullUpBusiness)
    {
        business = pullUpBusiness;
    }

    /**
     * A null bundle counts as failure, and nothing is followed then.
     */
    public void onResult(Bundle bundle)
    {
        boolean success;
        if (bundle != null) {
            // A bundle without this key also reads as false.
            success = bundle.getBoolean("bundle_param_is_success");
        } else {
            success = false;
        }
        if (success) {
            // On success the booked game is followed with a fixed stat key, not the page's own
            // stat info.
            GameReserveUtil.followBookedGame(business.gameDetail.game.getGameName(), business.gameDetail.game.getIconUrl(), business.gameDetail.game.getPackageName(), business.gameId, "xqy_xq_wxdl");
        }
    }
}
