/*
 * Receives the outcome of the follow request. On success it toasts and reports the change for the
 * returned fid through SubscribeController, passing false where the unsubscribe path passes true.
 * On failure it sends a "subscribe_action_fail" notification with no payload, then toasts.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.netgame.GameFollowCallback;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.util.SizeFormatter;

/** The follow request of a subscription: success is shown and the game's forum hears it. */
final class SubscribeResultListener implements GameFollowCallback {
    final SubscribeController controller;
    final Game game;
    final StatInfo statInfo;

    SubscribeResultListener(SubscribeController controller, Game game, StatInfo statInfo) {
        this.controller = controller;
        this.game = game;
        this.statInfo = statInfo;
    }

    @Override
    public void onSuccess(int code, int fid) {
        SizeFormatter.showToast(R.string.subscribe_success);
        // The fid comes from the callback rather than from the stored game, so the forum named by
        // the server is the one notified.
        SubscribeController.notifyForumSubscribeChanged(fid, false);
    }

    @Override
    public void onFailed(int code) {
        controller.sendNotification("subscribe_action_fail", null);
        SizeFormatter.showToast(R.string.subscribe_fail);
    }
}
