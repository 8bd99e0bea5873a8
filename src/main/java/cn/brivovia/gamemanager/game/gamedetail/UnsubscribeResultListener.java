/*
 * Mirrors the subscribe path for unfollowing. On success it toasts and reports the change for the
 * returned fid, passing true. On failure it sends the same "subscribe_action_fail" name as
 * subscribing, with a null payload, then toasts the unsubscribe failure.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.netgame.GameFollowCallback;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.util.SizeFormatter;

/** The unfollow request of an unsubscription: success is shown and the game's forum hears it. */
final class UnsubscribeResultListener implements GameFollowCallback {
    final SubscribeController controller;
    final Game game;

    UnsubscribeResultListener(SubscribeController controller, Game game) {
        this.controller = controller;
        this.game = game;
    }

    @Override
    public void onSuccess(int code, int fid) {
        SizeFormatter.showToast(R.string.unsubscribe_success);
        SubscribeController.notifyForumSubscribeChanged(fid, true);
    }

    @Override
    public void onFailed(int code) {
        controller.sendNotification("subscribe_action_fail", null);
        SizeFormatter.showToast(R.string.unsubscribe_fail);
    }
}
