/*
 * Closes the VIP tip: the view is hidden, the closed flag for the captured status is stored as
 * true so VipStatusRequestListener skips that tip on later results, and a close statistic with the
 * user's ucid is recorded.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;

import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.account.AccountSession;

final class VipTipCloseListener implements View.OnClickListener {
    final VipStatusRequestListener holder;
    final int status;

    VipTipCloseListener(VipStatusRequestListener vipStatusRequestListener, int status) {
        this.holder = vipStatusRequestListener;
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        this.holder.fragment.vipTipView.setVisibility(View.GONE);
        AppComponents.AppEnvironment.getInstance().getPreferences().putBoolean(UserCenterFragment.vipTipClosedKey(this.holder.fragment, this.status), true);
        StatTracker tracker = StatTracker.getInstance();
        AccountSession.getInstance();
        tracker.addStat("btn_close", "tab_mygame", String.valueOf(AccountSession.getUcid()));
    }
}
