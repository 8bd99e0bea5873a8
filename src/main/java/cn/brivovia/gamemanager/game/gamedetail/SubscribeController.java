/*
 * Handles subscribe requests sent through the event center. "subscribe_game" subscribes after
 * making sure a non-guest account is logged in, "subscribe_game_force" subscribes straight away,
 * and "un_subscribe_game" first asks the user to confirm in a dialog. Subscribing builds an
 * InterestedGame from the game, posts a "subscribing_game" notification with progress text and the
 * game id, and hands the follow to GameFollowManager with a result listener. The login listeners
 * resume the pending action on success or post "subscribe_action_fail" on failure. The static
 * helpers give other classes in the package access to the private steps.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogBuilder;
import cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogGravity;
import cn.brivovia.library.uilib.adapter.widget.dialog.content.TipsContentBuilder;
import android.app.Activity;
import android.os.Bundle;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.game.mygame.GameFollowManager;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.BaseController;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.account.AccountSession;

/**
 * These annotations register the commands that handleMessage accepts and the notification this
 * controller posts.
 */
@RegisterMessages(value = {"subscribe_game", "un_subscribe_game", "subscribe_game_force"})
@RegisterNotifications(value = {"subscribing_game"})
public class SubscribeController extends BaseController {
    // Unsubscribes the game, remotely when an account is usable, otherwise locally.
    static void unsubscribeGame(SubscribeController controller, Game game) {
        int gameId = game.getGameId();
        String packageName = game.getPackageName();
        // With a logged-in non-guest account, a "subscribing_game" notification carrying
        // cancelling text and the game id goes out before unfollowGame starts.
        // UnsubscribeResultListener receives the result.
        if (AccountSession.getInstance().isLogin()) {
            AccountSession.getInstance();
            if (!AccountSession.isGuest()) {
                Bundle data = new Bundle();
                data.putString("text",
                        BrivoViaClientApplication.getInstance().getResources().getString(R.string.subscribe_cancelling));
                data.putInt("game_id", gameId);
                controller.sendNotification("subscribing_game", data);
                GameFollowManager.getInstance().unfollowGame(BrivoViaClientApplication.getInstance(), gameId, true,
                        new UnsubscribeResultListener(controller, game));
                return;
            }
        }
        if (AccountSession.getInstance().isLogin()) {
            AccountSession.getInstance();
            if (!AccountSession.isGuest()) {
                StatTracker.getInstance().addStat("btn_signindialog", "gz", "", "");
                Bundle param = new Bundle();
                param.putInt("login_from", 1);
                param.putString("title", BrivoViaClientApplication.getInstance().getResources().getString(R.string.login));
                param.putString("content",
                        BrivoViaClientApplication.getInstance().getResources().getString(R.string.subscribe_login_notice));
                param.putString("type", "floatview");
                param.putInt("login_callback_style", 1);
                EventCenter.getInstance().getEnvironment()
                        .sendMessageForResult("msg_account_login", param, new UnsubscribeLoginListener(controller, game));
                return;
            }
        }
        // Guests and logged-out users reach this point; the game is dropped by id and package
        // name, and success is shown at once.
        GameFollowManager.getInstance().unfollowGameLocally(BrivoViaClientApplication.getInstance(), gameId, packageName, true);
        SizeFormatter.showToast(R.string.unsubscribe_success);
    }

    // Package-level bridge to the private subscribeConfirmed; the login listener below uses it.
    static void subscribeConfirmed(SubscribeController controller, Game game, StatInfo statInfo) {
        controller.subscribeConfirmed(game, statInfo);
    }

    // Package-level bridge to the private subscribeGame, for callers outside this class.
    static void subscribeGame(SubscribeController controller, Game game, StatInfo statInfo) {
        controller.subscribeGame(game, statInfo);
    }

    @Override
    public final void handleMessage(String cmd, Bundle data, IResultListener listener) {
        // The game and stat info come from the bundle keys "game_info" and "statInfo". A message
        // without a game is ignored, while a missing stat info is passed on as null.
        Game game = data.getParcelable("game_info");
        StatInfo statInfo = data.getParcelable("statInfo");
        if (game != null) {
            if ("un_subscribe_game".equals(cmd)) {
                // Without a current activity no dialog can be shown, so the unsubscribe request is
                // dropped.
                Activity activity = EventCenter.getInstance().getEnvironment().getCurrentActivity();
                if (activity != null) {
                    TipsContentBuilder contentBuilder = new TipsContentBuilder(activity);
                    contentBuilder.setTitle(activity.getResources().getString(R.string.text_cancel_subscribing))
                            .setMessage(activity.getString(R.string.unfollow_comfirm_notice)).setCancelVisible(true).setCancelText(activity.getString(R.string
                            .close)).setConfirmVisible(true).setConfirmText(activity.getString(R.string.sure));
                    DialogBuilder dialogBuilder = new DialogBuilder(activity);
                    dialogBuilder.contentView = contentBuilder.build();
                    dialogBuilder.cancelable = true;
                    dialogBuilder.canceledOnTouchOutside = true;
                    dialogBuilder.fullScreen = false;
                    // The confirm choice reaches UnsubscribeDialogListener, which holds the game
                    // to unsubscribe.
                    dialogBuilder.clickListener = new UnsubscribeDialogListener(this, game);
                    dialogBuilder.gravity = DialogGravity.CENTER;
                    // The dialog is centered, not full screen, and closes on back or on a tap
                    // outside it.
                    dialogBuilder.create().show();
                }
            } else if ("subscribe_game".equals(cmd)) {
                subscribeGame(game, statInfo);
            } else if ("subscribe_game_force".equals(cmd)) {
                this.subscribeConfirmed(game, statInfo);
            }
        }
    }
    // Guests and logged-out users get a floating login prompt with a stat info whose a1 is "gz".
    // The subscribe continues only when SubscribeLoginListener sees a successful login.
    private void subscribeGame(Game game, StatInfo statInfo) {
        if (!AccountSession.getInstance().isLogin() || AccountSession.isGuest()) {
            StatTracker.getInstance().addStat("btn_signindialog", "gz", "", "");
            Bundle param = new Bundle();
            param.putInt("login_from", 1);
            param.putString("title", BrivoViaClientApplication.getInstance().getResources().getString(R.string.login));
            param.putString("content", BrivoViaClientApplication.getInstance().getResources().getString(R.string
                    .subscribe_login_notice));
            param.putString("type", "floatview");
            StatInfo info = new StatInfo();
            info.a1 = "gz";
            param.putParcelable("stat_info", info);
            param.putInt("login_callback_style", 1);
            EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_login", param, new SubscribeLoginListener(this, game, statInfo));
        } else {
            this.subscribeConfirmed(game, statInfo);
        }
    }
    // The summary comes from a fixed string resource rather than from the game's data.
    private void subscribeConfirmed(Game game, StatInfo statInfo) {
        InterestedGame interestedGame = new InterestedGame();
        interestedGame.gameName = game.getGameName();
        interestedGame.summary = BrivoViaClientApplication.getInstance().getResources().getString(R.string
                .interested_game_no_summary);
        interestedGame.logourl = game.getIconUrl();
        interestedGame.gameId = game.getGameId();
        interestedGame.packageName = game.getPackageName();
        Bundle data = new Bundle();
        data.putString("text", BrivoViaClientApplication.getInstance().getResources().getString(R.string.subscribe_confirming));
        data.putInt("game_id", game.getGameId());
        // The "subscribing_game" notification is posted before followGame starts, and
        // SubscribeResultListener then receives the outcome along with the game and stat info.
        this.sendNotification("subscribing_game", data);
        GameFollowManager.getInstance().followGame(interestedGame, true, new SubscribeResultListener(this, game, statInfo));
    }
    // Posts a "forum_forum_subscribe_state_change" notification carrying the forum id and a state
    // flag; a forum id of 0 sends nothing.
    public static void notifyForumSubscribeChanged(int fid, boolean subscribed) {
        if (fid != 0) {
            EventMessage event = EventMessage.create("forum_forum_subscribe_state_change");
            Bundle bundle = new Bundle();
            bundle.putInt("fid", fid);
            bundle.putBoolean("state", !subscribed);
            event.bundle = bundle;
            EventCenter.getInstance().getEnvironment().sendNotification(event);
        }
    }

    // Resumes an unsubscribe after the login prompt returns. A true "result" runs unsubscribeGame
    // again against the now current account; anything else posts "subscribe_action_fail" with no
    // data.
    static class UnsubscribeLoginListener extends IResultListener {
        final SubscribeController controller;
        final Game game;


        UnsubscribeLoginListener(SubscribeController controller, Game game) {
            super();
            this.controller = controller;
            this.game = game;
        }


        @Override
        public void onResult(Bundle carried) {
            if (carried.getBoolean("result")) {
                SubscribeController.unsubscribeGame(this.controller, this.game);
            } else {
                this.controller.sendNotification("subscribe_action_fail", null);
            }
        }
    }

    // Resumes a subscribe after login. A true "result" subscribes directly without rechecking the
    // account; otherwise "subscribe_action_fail" is posted with no data.
    static class SubscribeLoginListener extends IResultListener {
        final SubscribeController controller;
        final Game game;
        final StatInfo statInfo;


        SubscribeLoginListener(SubscribeController controller, Game game, StatInfo statInfo) {
            super();
            this.controller = controller;
            this.game = game;
            this.statInfo = statInfo;
        }


        @Override
        public void onResult(Bundle carried) {
            if (carried.getBoolean("result")) {
                SubscribeController.subscribeConfirmed(this.controller, this.game, this.statInfo);
            } else {
                this.controller.sendNotification("subscribe_action_fail", null);
            }
        }
    }
}
