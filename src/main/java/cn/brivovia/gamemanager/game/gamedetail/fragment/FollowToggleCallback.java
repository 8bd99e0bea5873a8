/*
 * Runs after the login check for a follow click and flips the forum subscription based on the
 * fragment's isFollowed flag. A followed forum is unsubscribed, otherwise it is subscribed. Each
 * call passes the game id and the forum id and is followed by a click stat.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.forum.ForumSubscribeHelper;
import cn.brivovia.modules.forum.helper.ForumFormatter;

final class FollowToggleCallback implements AccountSession.LoginCallback {
    final FollowClickListener clickListener;

    FollowToggleCallback(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onLoginSuccess(int uiFlag) {
        if (this.clickListener.fragment.isFollowed) {
            // The unsubscribe result goes to UnfollowDoneCallback, which resets the header. Its
            // stat name differs from the subscribe branch, so the two actions are counted
            // separately.
            ForumSubscribeHelper.unsubscribe(this.clickListener.fragment.gameInfo.gameId, this.clickListener.forumId, new UnfollowDoneCallback(this), true);
            StatTracker.getInstance().addStat("btn_qxgz", "yxzq_lt2", "", "", ForumFormatter.buildStatParams(String.valueOf(this.clickListener.forumId)));
            return;
        }
        ForumSubscribeHelper.subscribe(this.clickListener.fragment.gameInfo.gameId, this.clickListener.forumId, new FollowDoneCallback(this), true);
        StatTracker.getInstance().addStat("btn_gz", "yxzq_lt2", "", "", ForumFormatter.buildStatParams(String.valueOf(this.clickListener.forumId)));
    }

    /**
     * A failed login does nothing, so the click has no effect.
     */
    @Override
    public final void onLoginFailed() {
    }
}
