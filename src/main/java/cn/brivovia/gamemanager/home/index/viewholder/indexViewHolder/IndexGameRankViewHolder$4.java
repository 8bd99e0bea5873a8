package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.Reserve;
import cn.brivovia.gamemanager.game.reserve.GameReserveStatus;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Copies reserve statuses from the result bundle into the games wrapped by val$wrappers, then
 * redraws the rank list once.
 */
class IndexGameRankViewHolder$4 extends IResultListener {
    final IndexGameRankViewHolder this$0;
    final ArrayList val$wrappers;

    IndexGameRankViewHolder$4(IndexGameRankViewHolder this$0, ArrayList val$wrappers) {
        super();
        this.this$0 = this$0;
        this.val$wrappers = val$wrappers;
    }

    @Override
    public void onResult(Bundle bundle) {
        ArrayList list = bundle.getParcelableArrayList("bundle_game_reserve_list");

        // A missing or empty status list returns without a refresh, so the games keep their
        // current statuses.
        if (list == null || list.size() == 0) {
            return;
        }

        // Every wrapper is checked against every status. When one id appears more than once, the
        // last matching status wins.
        for (int i = 0; i < val$wrappers.size(); i++) {
            Game game = ((DownLoadItemDataWrapper) val$wrappers.get(i)).getGame();
            Iterator iter = list.iterator();

            while (iter.hasNext()) {
                GameReserveStatus temp = (GameReserveStatus) iter.next();
                if (game.getGameId() == temp.gameId) {
                    // A game without a Reserve gets one, so a matched status is never dropped.
                    if (game.reserve == null) {
                        game.reserve = new Reserve();
                    }
                    game.reserve.status = temp.status;
                }

            }
        }

        this.this$0.refreshGameList();
    }
}
