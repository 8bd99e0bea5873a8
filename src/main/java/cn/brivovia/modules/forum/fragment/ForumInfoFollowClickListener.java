/*
 * Toggles the forum info page's subscription on click, unfollowing when the fragment is already
 * followed and following otherwise. In both branches the button is disabled first and a stat event
 * is recorded. The request then goes to ForumSubscribeHelper with the forum's game id, and the
 * matching callback re-enables the button.
 */
package cn.brivovia.modules.forum.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.modules.forum.ForumSubscribeHelper;
import cn.brivovia.modules.forum.helper.ForumFormatter;

final class ForumInfoFollowClickListener implements View.OnClickListener {
    final ForumInfoFragment fragment;

    ForumInfoFollowClickListener(ForumInfoFragment forumInfoFragment) {
        this.fragment = forumInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.fragment.followed) {
            this.fragment.followButton.setEnabled(false);
            // The page label is "bkzl" when no source page is set, otherwise the source page plus
            // "_bkzl".
            StatTracker.getInstance().addStat("btn_qxgz", TextUtils.isEmpty(this.fragment.sourcePage) ? "bkzl" : this.fragment.sourcePage + "_bkzl", "", "", ForumFormatter.buildStatParams(String.valueOf(this.fragment.forumInfo.fid)));
            ForumSubscribeHelper.unsubscribe(this.fragment.forumInfo.gameId, this.fragment.forumId, new ForumInfoUnfollowCallback(this));
            return;
        }
        this.fragment.followButton.setEnabled(false);
        StatTracker.getInstance().addStat("btn_gz", TextUtils.isEmpty(this.fragment.sourcePage) ? "bkzl" : this.fragment.sourcePage + "_bkzl", "", "", ForumFormatter.buildStatParams(String.valueOf(this.fragment.forumInfo.fid)));
        ForumSubscribeHelper.subscribe(this.fragment.forumInfo.gameId, this.fragment.forumId, new ForumInfoFollowCallback(this));
    }
}
