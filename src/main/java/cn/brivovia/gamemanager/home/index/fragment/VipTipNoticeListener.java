/*
 * Opens the VIP notice page when the tip is tapped. The tip view is hidden 1000 ms later by a
 * posted VipTipHideRunnable, while the closed flag for the captured status is stored at once, so
 * later VIP results keep that tip hidden. A check statistic with the user's ucid is then recorded.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;

import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.framework.router.PageRouter;
import cn.brivovia.modules.account.AccountSession;

final class VipTipNoticeListener implements View.OnClickListener {
    final VipStatusRequestListener holder;
    final int status;

    VipTipNoticeListener(VipStatusRequestListener vipStatusRequestListener, int status) {
        this.holder = vipStatusRequestListener;
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        PageRouter.navigate("/vip/notice.html?cfrom=renewalnotice");
        this.holder.fragment.vipTipView.postDelayed(new VipTipHideRunnable(this), 1000);
        AppComponents.AppEnvironment.getInstance().getPreferences().putBoolean(UserCenterFragment.vipTipClosedKey(this.holder.fragment, this.status), true);
        StatTracker tracker = StatTracker.getInstance();
        AccountSession.getInstance();
        tracker.addStat("btn_check", "tab_mygame", String.valueOf(AccountSession.getUcid()));
    }
}
