/*
 * Decides from a reserve-status query whether to book. Only the first status in the list is
 * checked, and any state other than reserved leads to bookGame on the business.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.reserve.GameReserveStatus;
import cn.brivovia.genericframework.basic.IResultListener;

import java.util.ArrayList;

class PullUpReserveStatusListener extends IResultListener {
    final GameDetailPullUpBusiness business;


    PullUpReserveStatusListener(GameDetailPullUpBusiness pullUpBusiness)
    {
        business = pullUpBusiness;
    }


    /**
     * Expects a non-null bundle. The accessor runs when the game is not known to be reserved: the
     * list is missing or empty, or the first status is not 1.
     */
    public void onResult(Bundle bundle) {
        ArrayList reserveList = bundle.getParcelableArrayList("bundle_game_reserve_list");
        if ((reserveList == null) || (reserveList.size() == 0)) {
            GameDetailPullUpBusiness.bookGame(business);
        } else if (((GameReserveStatus)reserveList.get(0)).status != 1) {
            GameDetailPullUpBusiness.bookGame(business);
        }

    }
}
