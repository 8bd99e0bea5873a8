/*
 * Handles the result of the call made before forcing a subscription. When it succeeded and the
 * page is still resumed, it sends the page a "subscribe_game_force" message carrying the game and
 * stat info, and records a stat keyed by the game id.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.stat.tracker.StatTracker;

class PullUpForceSubscribeListener extends IResultListener
{
    final GameDetailPullUpBusiness business;

    PullUpForceSubscribeListener(GameDetailPullUpBusiness pullUpBusiness)
    {
        business = pullUpBusiness;
    }

    /**
     * Expects a non-null bundle. A missing "result" reads as false.
     */
    public void onResult(Bundle bundle)
    {
        boolean success = bundle.getBoolean("result");
        // Forces the subscription only when the call succeeded and the page is still resumed, so a
        // page that is no longer resumed gets no message.
        if ((business.page.isResumed()) && (success))
        {
            Bundle args = new Bundle();
            args.putParcelable("game_info", business.gameDetail.game);
            // createStatInfo runs once per message, so each forced subscribe carries its own newly
            // built stat info.
            args.putParcelable("statInfo", business.createStatInfo());
            business.page.sendMessage("subscribe_game_force", args);
            StatTracker.getInstance().addStat("btn_bookonlinegame", "ymlq", String.valueOf(business.gameDetail.game.getGameId()), "");
        }
    }
}
