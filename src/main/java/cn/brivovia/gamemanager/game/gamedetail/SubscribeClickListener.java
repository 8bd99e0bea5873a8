/*
 * Handles taps on the detail page's subscribe button. When the page allows subscribing, it toggles
 * the subscription by message, logs stats and refreshes the button. Otherwise, if the game is not
 * yet reserved, it disables the bar action and starts a reservation whose result goes to the
 * page's ReserveResultListener. Nothing happens until the page has a game detail and a pull-up
 * business.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.brivovia.gamemanager.game.reserve.util.GameReserveUtil;
import cn.brivovia.library.stat.tracker.StatTracker;

final class SubscribeClickListener implements View.OnClickListener {
    final GameDetailNativePage page;

    SubscribeClickListener(GameDetailNativePage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        if (this.page.gameDetail != null) {
            GameDetailPullUpBusiness business = this.page.pullUpBusiness;
            if (business != null) {
                if (this.page.canSubscribe) {
                    Bundle data = new Bundle();
                    data.putParcelable("game_info", this.page.gameDetail.game);
                    data.putParcelable("statInfo", business.createStatInfo());
                    if (this.page.subscribed) {
                        this.page.sendMessage("un_subscribe_game", data);
                        StatTracker.getInstance().addStat("btn_unbookonlinegame", "zq_qxdy", String.valueOf(this.page.gameId), "");
                    } else {
                        this.page.sendMessage("subscribe_game", data);
                        Bundle statData = new Bundle();
                        // The broadcast source key is "yxzq_lt" when a1 is empty, otherwise a1
                        // plus "_bksy"; for example, "abc" gives "abc_bksy". page.statInfo must be
                        // non-null here.
                        if (TextUtils.isEmpty(this.page.statInfo.a1)) {
                            statData.putString("bundle_key", "yxzq_lt");
                        } else {
                            statData.putString("bundle_key", this.page.statInfo.a1 + "_bksy");
                        }
                        this.page.broadcastNotification("forum_subscribe_stat", statData);
                        StatTracker.getInstance().addStat("btn_bookonlinegame", "zq_dy", String.valueOf(this.page.gameId), "");
                    }
                    // The subscribe state is refreshed right after the message is sent, in both
                    // branches.
                    this.page.refreshSubscribeState();
                } else if (!this.page.isReserved) {
                    // Disabling the bar action blocks further taps while the reservation request
                    // runs.
                    this.page.bottomBar.setActionEnabled(false);
                    GameReserveUtil.bookGame(this.page.gameId, this.page.gameDetail.game.op.needReserveByMobile,
                            this.page.statFrom, this.page.gameDetail.game.hasReserveGift(),
                            new GameDetailNativePage.ReserveResultListener(this));
                }
            }
        }
    }
}
