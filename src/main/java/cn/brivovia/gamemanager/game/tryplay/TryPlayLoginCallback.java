/*
 * Finishes the exit dialog's share path after a login prompt. On success it shares with the
 * now-known ucid. On failure it shares with ucid 0, so the link leaves out the sharer id. In both
 * cases it finishes the trial activity after the share call.
 */
package cn.brivovia.gamemanager.game.tryplay;

import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.modules.account.AccountSession;

final class TryPlayLoginCallback implements AccountSession.LoginCallback {
    final TryPlayExitClickListener exitListener;
    TryPlayLoginCallback(TryPlayExitClickListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public final void onLoginSuccess(int resultCode) {
        StatLog.debug("TryPlayEvent handleFinish login onSucceed");
        TryPlayEvent event = this.exitListener.event;
        AccountSession.getInstance();
        TryPlayEvent.shareActivity(event, AccountSession.getUcid());
        event.activity.finish();
    }

    @Override
    public final void onLoginFailed() {
        StatLog.error("TryPlayEvent handleFinish login onFailed");
        // Passing 0 selects the share link that carries only the game id.
        TryPlayEvent.shareActivity(this.exitListener.event, 0L);
        this.exitListener.event.activity.finish();
    }
}
