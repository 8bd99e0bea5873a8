/*
 * Handles the two buttons of the exit dialog built by TryPlayEvent.handleFinish. The left button
 * logs a quit stat, closes the dialog and finishes the trial activity. The right button logs share
 * stats, closes the dialog and then shares. A logged-in user shares at once with the current ucid.
 * Otherwise the share goes through a login attempt whose TryPlayLoginCallback shares and finishes
 * whether login succeeds or fails. Clicks from other view ids do nothing.
 */
package cn.brivovia.gamemanager.game.tryplay;

import android.view.View;
import android.widget.Toast;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.widget.dialog.CustomDialog;
import cn.brivovia.library.uilib.adapter.widget.dialog.OnDialogClickListener;
import cn.brivovia.modules.account.AccountSession;

public final class TryPlayExitClickListener implements OnDialogClickListener {
    final TryPlayEvent event;
    public TryPlayExitClickListener(TryPlayEvent event) {
        this.event = event;
    }

    @Override
    public final void onClick(CustomDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // Both buttons log btn_exitgame with the game id, and the category tells quitting
                // from sharing.
                TryPlayStat.logEvent(this.event.activity.bizName, "btn_exitgame", "sw_tcyx", this.event.gameItem.getGameIdStr(), "event");
                dialog.dismiss();
                this.event.activity.finish();
                break;
            case R.id.btn_right:
                TryPlayStat.logEvent(this.event.activity.bizName, "btn_exitgame", "sw_ljfx", this.event.gameItem.getGameIdStr(), "event");
                // Sharing also gets its own try_play_share stat, counted before the login check.
                StatTracker.getInstance().addStat("try_play_share", "");
                // The dialog is closed before either share path, so the login callback never has
                // to deal with it.
                dialog.dismiss();
                if (AccountSession.getInstance().isLogin()) {
                    TryPlayEvent tryPlayEvent = this.event;
                    AccountSession.getInstance();
                    long ucid = AccountSession.getUcid();
                    TryPlayEvent.shareActivity(tryPlayEvent, ucid);
                    // Finished after the share has started: shareActivity skips sharing while the
                    // current activity is finishing.
                    this.event.activity.finish();
                } else {
                    Toast.makeText(BrivoViaClientApplication.getInstance(), "登录并分享才能领取奖励", Toast.LENGTH_SHORT).show();
                    // A logged-out user must log in first. The callback shares either way, leaves
                    // out the ucid when login fails, and then finishes the activity.
                    AccountSession.getInstance().login(new TryPlayLoginCallback(this));
                }
                break;
        }
    }
}
