/*
 * Opens the account redeem page when its entry is tapped. It reads a remotely configured URL and,
 * if the URL is non-empty, routes to it and records a tracking event.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.text.TextUtils;

import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.library.dynamicconfig.DynamicConfig;
import cn.brivovia.library.stat.tracker.StatTracker;

final class AccountRedeemAction implements MyTreasureFragment.TreasureAction {

    final MyTreasureFragment fragment;

    AccountRedeemAction(MyTreasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        String url = DynamicConfig.getInstance().getString("account_redeem_url");
        // A missing or empty config value makes the tap do nothing, so neither navigation nor the
        // stat event happens.
        if (!TextUtils.isEmpty(url)) {
            PageRouter.navigate(url);
            StatTracker.getInstance().addStat("goto_account_redeem", "");
        }
    }
}
