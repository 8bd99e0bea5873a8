/*
 * Applies a login result code to the fragment reached through owner.this$0.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.account.AccountSession;

final class UserCenterLoadTask implements Runnable {
    final UserCenterFragment$12 owner;
    final int resultCode;
    final int index;

    UserCenterLoadTask(UserCenterFragment$12 userCenterFragment$12, int resultCode, int index) {
        this.owner = userCenterFragment$12;
        this.resultCode = resultCode;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 1 runs the login success handling and skips every later step.
        if (this.resultCode == 1) {
            this.owner.this$0.handleLoginSuccess();
            return;
        }
        // Code -1 while logged in shows the AccountSession message for index as a toast and calls
        // access$4300 with true before the common steps.
        if (AccountSession.getInstance().isLogin() && this.resultCode == -1) {
            AccountSession.getInstance();
            SizeFormatter.showToast(AccountSession.getMessage(this.index));
            UserCenterFragment.access$4300(this.owner.this$0, true);
        }
        // Every case except 1 ends by passing the login state and code to access$4100, then
        // refreshing the login views.
        UserCenterFragment.access$4100(this.owner.this$0, AccountSession.getInstance().isLogin(), this.resultCode);
        this.owner.this$0.updateLoginViews();
    }
}
