/*
 * Handles clicks on the forum home follow button, choosing follow or unfollow from the fragment's
 * followed flag. When the user is logged in, it flips the displayed state and disables the button
 * before the request. It then asks ForumSubscribeHelper to subscribe or unsubscribe with game id
 * 0, records a stat event and redraws the fragment. The followed flag itself changes only in the
 * success callbacks.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.modules.forum.ForumSubscribeHelper;
import cn.brivovia.modules.forum.helper.ForumFormatter;

final class ForumHomeFollowClickListener implements View.OnClickListener {
    final ForumHomeFragment fragment;

    ForumHomeFollowClickListener(ForumHomeFragment forumHomeFragment) {
        this.fragment = forumHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the forum_btn id is acted on, and any other view id returns with no effect.
        switch (view.getId()) {
            case R.id.forum_btn:
                if (!this.fragment.followed) {
                    if (AccountSession.getInstance().isLogin()) {
                        this.fragment.updateFollowState(true);
                        this.fragment.followButton.setEnabled(false);
                    }
                    ForumSubscribeHelper.subscribe(0, this.fragment.forumId, new ForumHomeFollowCallback(this));
                    // The stat's page label is the source page plus "_bksy", so a source page
                    // "home" gives "home_bksy".
                    StatTracker.getInstance().addStat("btn_gz", this.fragment.sourcePage + "_bksy", "", "", ForumFormatter.buildStatParams(String.valueOf(this.fragment.forumId)));
                } else {
                    if (AccountSession.getInstance().isLogin()) {
                        this.fragment.updateFollowState(false);
                        this.fragment.followButton.setEnabled(false);
                    }
                    ForumSubscribeHelper.unsubscribe(0, this.fragment.forumId, new ForumHomeUnfollowCallback(this));
                    StatTracker.getInstance().addStat("btn_qxgz", this.fragment.sourcePage + "_bksy", "", "", ForumFormatter.buildStatParams(String.valueOf(this.fragment.forumId)));
                }
                this.fragment.refreshView();
                return;
            default:
                return;
        }
    }
}
