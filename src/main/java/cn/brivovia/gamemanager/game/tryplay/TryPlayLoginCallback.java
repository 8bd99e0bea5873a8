package cn.brivovia.gamemanager.game.tryplay;

import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.modules.account.AccountManager2;

final class TryPlayLoginCallback implements AccountManager2.LoginCallback {
    final TryPlayExitClickListener exitListener;
    TryPlayLoginCallback(TryPlayExitClickListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public final void onLoginSuccess(int resultCode) {
        StatLog.debug("TryPlayEvent handleFinish login onSucceed");
        TryPlayEvent event = this.exitListener.event;
        AccountManager2.getInstance();
        // Shares with the ucid fetched after login, so the link names the sharer.
        TryPlayEvent.shareActivity(event, AccountManager2.getUcid());
    }

    @Override
    public final void onLoginFailed() {
        StatLog.error("TryPlayEvent handleFinish login onFailed");
        // Still shares on failure, but passing 0 leaves the sharer out of the link.
        TryPlayEvent.shareActivity(this.exitListener.event, 0L);
    }
}
