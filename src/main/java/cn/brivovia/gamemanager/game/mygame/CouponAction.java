/*
 * Opens the user's coupon page when the coupon entry is tapped, using the redirect URL stored in
 * the session's user center info, and records a tracking event.
 */
package cn.brivovia.gamemanager.game.mygame;

import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCenterInfo;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.modules.account.AccountSession;

final class CouponAction implements MyTreasureFragment.TreasureAction {

    final MyTreasureFragment fragment;

    CouponAction(MyTreasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        UserCenterInfo userCenterInfo = AccountSession.getInstance().getUserCenterInfo();
        // The page opens only when the session already holds user center info with coupon info.
        // Otherwise the tap does nothing and no stat event is recorded.
        if (userCenterInfo != null && userCenterInfo.userCouponInfo != null) {
            // Routes to the in-app browser target with the coupon info's redirect URL as its
            // argument.
            PageRouter.navigate("browser", null, userCenterInfo.userCouponInfo.redirectUrl);
            StatTracker.getInstance().addStat("btn_myvouchers", "grzx_all");
        }
    }
}
