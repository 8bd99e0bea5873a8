package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.base.pojo.Reserve;
import cn.brivovia.gamemanager.game.reserve.GameReserveStatus;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.IResultListener;

import java.util.ArrayList;

class GameDetailNativePage$5 extends IResultListener {
    final GameDetailNativePage page;

    GameDetailNativePage$5(GameDetailNativePage nativePage)
    {
        page = nativePage;
    }

    /**
     * Expects a non-null bundle. A null or empty list leaves the page unchanged.
     */
    public void onResult(Bundle bundle)
    {
        ArrayList reserveList = bundle.getParcelableArrayList("bundle_game_reserve_list");
        if ((reserveList == null) || (reserveList.size() == 0)) {
            return;
        }
        // Without a bottom bar the whole result is dropped, including the isReserved update.
        if (page.bottomBar == null) {
            return;
        }
        // Only the first status is used, and status 1 counts as reserved.
        GameReserveStatus reserveStatus = (GameReserveStatus) reserveList.get(0);
        page.bottomBar.setReserveStatus(reserveStatus.status);
        page.isReserved = 1 == reserveStatus.status;
        // The reserve button and the stored Reserve are updated only for game type 0. The bottom
        // bar below is updated for every type.
        if ((page.gameDetail != null) && (page.gameDetail.game != null) && (page.gameDetail.game.getGameType() == 0))
        {
            // A Reserve is created lazily so the status has somewhere to be stored.
            if (page.gameDetail.game.reserve == null) {
                page.gameDetail.game.reserve = new Reserve();
            }
            page.gameDetail.game.reserve.status = reserveStatus.status;
            page.reserveButton.setEnabled(!page.isReserved);
            page.reserveButton.updateText(page.isReserved ? page.getContext().getResources().getString(R.string.reserve_already) : page.getContext().getResources().getString(R.string.reserve));
            page.reserveButton.textType = (page.isReserved ? GameDetailButtonText.RESERVE_BTN_RESERVED : GameDetailButtonText.RESERVE_BTN_NOT_RESERVE);
        }
        page.bottomBar.updateReserveState(page.reserveKey, false, page.isReserved);
    }
}
