/*
 * Handles the outcome of a login: success records a statistic and then opens the default personal
 * home page, while a failed login does nothing.
 */
package cn.brivovia.library.uilib.adapter.toolbar;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.personal.PersonalNavigator;

final class DiscoveryToolBarListener implements AccountSession.LoginCallback {
    final MainDiscoveryToolBar toolBar;

    DiscoveryToolBarListener(MainDiscoveryToolBar mainDiscoveryToolBar) {
        this.toolBar = mainDiscoveryToolBar;
    }

    @Override // cn.brivovia.modules.account.AccountSession.LoginCallback
    public final void onLoginFailed() {
    }

    @Override // cn.brivovia.modules.account.AccountSession.LoginCallback
    public final void onLoginSuccess(int i) {
        // The statistic is recorded before navigating, and the int passed in affects neither call.
        StatTracker.getInstance().addStat("grzy", "index");
        PersonalNavigator.openPersonalHomeDefault();
    }
}
